// Stand-in for GeckoLib's GeoBone: a bone of a loaded geometry.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    public void setHidden(boolean hidden) {
    }
}
