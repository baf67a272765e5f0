// Stand-in for Iron's IClientEventEntity: an entity that handles the events sent to it on the client.
package io.redspace.ironsspellbooks.api.network;

public interface IClientEventEntity {
    void handleClientEvent(byte eventId);
}
