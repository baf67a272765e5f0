/*
 * Fades a looping sound tied to a NamelessWizardsEntity in and out. Over the first 40 calls to
 * m_7788_, f_119573_ ramps from 0 to 1. Once triggerStop is called or boss.m_21224_() returns
 * true, it ramps back to 0 over 40 calls and then m_119609_ runs. While boss.getIsPhase2() is
 * true, f_119574_ is set to 1.75f on each call.
 */
package org.syrora.interlace_spellweaves.entity.boss.nameless_wizards;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

import org.syrora.interlace_spellweaves.registries.RegistrySound;

public class NamelessWizardsBossMusicInstance extends AbstractTickableSoundInstance {
    final NamelessWizardsEntity boss;
    boolean starting = true;
    boolean ending = false;
    boolean triggerEnd = false;
    int transitionTicks = 40;
    private static final int START_TRANSITION_TIME = 40;
    private static final int END_TRANSITION_TIME = 40;

    protected NamelessWizardsBossMusicInstance(NamelessWizardsEntity boss) {
        super(RegistrySound.NAMELESS_WIZARD_LOOP.get(), SoundSource.RECORDS, SoundInstance.m_235150_());
        this.f_119580_ = Attenuation.NONE;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0f;
        this.boss = boss;
        this.starting = true;
        this.transitionTicks = START_TRANSITION_TIME;
    }

    @Override
    public void m_7788_() {
        // 淡入阶段
        if (transitionTicks > 0) transitionTicks--;
        if (starting) {
            // Example: after 10 calls transitionTicks is 30, so the value is 1 - 30/40 = 0.25.
            this.f_119573_ = 1f - (transitionTicks / (float) START_TRANSITION_TIME);
            if (transitionTicks == 0) {
                starting = false;
            }
        }
        // 淡出触发
        if (triggerEnd || boss.m_21224_()) {
            // Clearing starting makes later calls skip the fade-in block, so it cannot fight the
            // fade-out if the stop arrives mid fade-in.
            starting = false;
            // The ending flag lets transitionTicks reset to 40 only once; without it the countdown
            // would restart every call and never reach 0.
            if (!ending) {
                ending = true;
                transitionTicks = END_TRANSITION_TIME;
            }
            // The first stopping call gives 1.0; ten calls later transitionTicks is 30 and the
            // value is 0.75.
            this.f_119573_ = transitionTicks / (float) END_TRANSITION_TIME;
            if (transitionTicks == 0) {
                this.m_119609_();
            }
        }
        // 二阶段音高变化
        if (boss.getIsPhase2()) {
            this.f_119574_ = 1.75f;
        }
    }

    @Override
    public boolean m_7784_() {
        return true;
    }

    // 外部触发淡出
    public void triggerStop() {
        this.triggerEnd = true;
    }
}
