// Stand-in for Minecraft's SoundEvents: the vanilla sounds this mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent GENERIC_EXPLODE = SoundEvent.m_262824_(new ResourceLocation("entity.generic.explode"));

    public static final SoundEvent f_11669_ = SoundEvent.m_262824_(new ResourceLocation("f_11669_"));
    public static final SoundEvent f_11675_ = SoundEvent.m_262824_(new ResourceLocation("f_11675_"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("f_11913_"));
    public static final SoundEvent f_12008_ = SoundEvent.m_262824_(new ResourceLocation("f_12008_"));
    public static final SoundEvent f_12009_ = SoundEvent.m_262824_(new ResourceLocation("f_12009_"));
    public static final SoundEvent f_12010_ = SoundEvent.m_262824_(new ResourceLocation("f_12010_"));
    public static final SoundEvent f_12057_ = SoundEvent.m_262824_(new ResourceLocation("f_12057_"));
    public static final SoundEvent f_12059_ = SoundEvent.m_262824_(new ResourceLocation("f_12059_"));
    public static final SoundEvent f_12312_ = SoundEvent.m_262824_(new ResourceLocation("f_12312_"));
    public static final SoundEvent f_12317_ = SoundEvent.m_262824_(new ResourceLocation("f_12317_"));
    public static final SoundEvent f_12346_ = SoundEvent.m_262824_(new ResourceLocation("f_12346_"));
    public static final SoundEvent f_12576_ = SoundEvent.m_262824_(new ResourceLocation("f_12576_"));
    public static final SoundEvent f_12578_ = SoundEvent.m_262824_(new ResourceLocation("f_12578_"));
    public static final SoundEvent f_12579_ = SoundEvent.m_262824_(new ResourceLocation("f_12579_"));
}
