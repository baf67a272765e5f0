// Stand-in for Forge's Capability: a named kind of data that providers attached to an object may hold.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** True once its type was registered through RegisterCapabilitiesEvent. */
    public boolean isRegistered() {
        return registered;
    }
}
