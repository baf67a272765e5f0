// Stand-in for Iron's SyncedSpellData: what a client sees of an entity's casting; there is no client to send to.
package io.redspace.ironsspellbooks.capabilities.magic;

public class SyncedSpellData {
    public void doSync() {
    }
}
