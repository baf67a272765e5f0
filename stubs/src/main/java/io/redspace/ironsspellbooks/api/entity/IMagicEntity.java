// Stand-in for Iron's IMagicEntity: a mob that carries its own magic data.
package io.redspace.ironsspellbooks.api.entity;

import io.redspace.ironsspellbooks.api.magic.MagicData;

public interface IMagicEntity {
    MagicData getMagicData();
}
