// Stand-in for Minecraft's SoundEvents: the vanilla sounds this mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent GENERIC_EXPLODE = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));

    /** CROSSBOW_HIT */
    public static final SoundEvent f_11840_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.hit"));
    /** CROSSBOW_LOADING_MIDDLE */
    public static final SoundEvent f_11842_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.loading_middle"));
    /** CROSSBOW_LOADING_START */
    public static final SoundEvent f_11843_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.loading_start"));
    /** CROSSBOW_QUICK_CHARGE_1 */
    public static final SoundEvent f_11844_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.quick_charge_1"));
    /** CROSSBOW_QUICK_CHARGE_2 */
    public static final SoundEvent f_11845_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.quick_charge_2"));
    /** CROSSBOW_QUICK_CHARGE_3 */
    public static final SoundEvent f_11846_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.quick_charge_3"));
    /** CROSSBOW_SHOOT */
    public static final SoundEvent f_11847_ = SoundEvent.m_262824_(new ResourceLocation("item.crossbow.shoot"));

    /** the horn a raid squad's wave sounds (EVENT_RAID_HORN) */
    public static final SoundEvent f_11871_ = SoundEvent.m_262824_(new ResourceLocation("event.raid.horn"));
    /** the fanfare of a won raid squad (UI_TOAST_CHALLENGE_COMPLETE) */
    public static final SoundEvent f_12496_ = SoundEvent.m_262824_(new ResourceLocation("ui.toast.challenge_complete"));
    /** a vanilla sound: the Mithril Golem's hurt sound */
    public static final SoundEvent f_12008_ = SoundEvent.m_262824_(new ResourceLocation("f_12008_"));
    /** a vanilla sound: the Mithril Golem's death sound */
    public static final SoundEvent f_12059_ = SoundEvent.m_262824_(new ResourceLocation("f_12059_"));
    /** a vanilla sound: the Mithril Golem's step sound */
    public static final SoundEvent f_12010_ = SoundEvent.m_262824_(new ResourceLocation("f_12010_"));
    /** a vanilla sound: the Mithril Golem's slam */
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("f_11913_"));
    /** a vanilla sound: the Mithril Golem's piston-like push and launch */
    public static final SoundEvent f_12312_ = SoundEvent.m_262824_(new ResourceLocation("f_12312_"));
    /** a vanilla sound: the Mithril Golem's strike */
    public static final SoundEvent f_12057_ = SoundEvent.m_262824_(new ResourceLocation("f_12057_"));
    /** EVOKER_PREPARE_SUMMON */
    public static final SoundEvent f_11860_ = SoundEvent.m_262824_(new ResourceLocation("entity.evoker.prepare_summon"));
    public static final SoundEvent f_11669_ = SoundEvent.m_262824_(new ResourceLocation("f_11669_"));
    public static final SoundEvent f_11675_ = SoundEvent.m_262824_(new ResourceLocation("f_11675_"));
    public static final SoundEvent f_12009_ = SoundEvent.m_262824_(new ResourceLocation("f_12009_"));
    public static final SoundEvent f_12317_ = SoundEvent.m_262824_(new ResourceLocation("f_12317_"));
    public static final SoundEvent f_12346_ = SoundEvent.m_262824_(new ResourceLocation("f_12346_"));
    public static final SoundEvent f_12576_ = SoundEvent.m_262824_(new ResourceLocation("f_12576_"));
    public static final SoundEvent f_12578_ = SoundEvent.m_262824_(new ResourceLocation("f_12578_"));
    public static final SoundEvent f_12579_ = SoundEvent.m_262824_(new ResourceLocation("f_12579_"));
    public static final SoundEvent f_12513_ = SoundEvent.m_262824_(new ResourceLocation("f_12513_"));
}
