// Stand-in for GeckoLib's BakedGeoModel: a loaded geometry (none is loaded here).
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
