// Stand-in for GeckoLib's GeoBone: a bone of a loaded geometry, shown or hidden.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private boolean hidden;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
