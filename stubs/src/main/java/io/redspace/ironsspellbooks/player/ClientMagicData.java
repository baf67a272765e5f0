// Stand-in for Iron's ClientMagicData: the local player's mana as the client last heard it.
package io.redspace.ironsspellbooks.player;

public class ClientMagicData {
    private static float mana;

    public static float getPlayerMana() {
        return mana;
    }

    public static void setMana(float value) {
        mana = value;
    }
}
