// Stand-in for JEI's IFocusGroup: what the viewer is looking up.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
