// Stand-in for Iron's ICastDataSerializable: data a cast carries to its recasts.
package io.redspace.ironsspellbooks.api.spells;

public interface ICastDataSerializable {
    void reset();
}
