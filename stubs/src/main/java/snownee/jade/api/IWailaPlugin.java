// Stand-in for Jade's IWailaPlugin: a plugin, told of the client registration.
package snownee.jade.api;

public interface IWailaPlugin {
    default void registerClient(IWailaClientRegistration registration) {
    }
}
