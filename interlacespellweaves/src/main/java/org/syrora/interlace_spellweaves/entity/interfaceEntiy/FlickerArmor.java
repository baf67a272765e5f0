/*
 * Declares one boolean query that implementers answer for the flicker armor defence.
 */
package org.syrora.interlace_spellweaves.entity.interfaceEntiy;

public interface FlickerArmor {

    //闪烁护甲的防御接口
    boolean isscsw$flickerArmor();

}
