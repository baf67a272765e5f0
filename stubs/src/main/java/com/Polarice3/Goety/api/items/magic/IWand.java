// Stand-in for Goety's IWand: a wand item.
package com.Polarice3.Goety.api.items.magic;

public interface IWand {
}
