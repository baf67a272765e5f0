// Stand-in for ModLauncher's ILaunchPluginService: only the members this mod calls.
package cpw.mods.modlauncher.serviceapi;

import java.util.EnumSet;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/** A class transformer found by ServiceLoader; the stand-in launcher calls it as each class loads. */
public interface ILaunchPluginService {
    String name();

    /** The phases in which this plugin wants to see the class. */
    EnumSet<Phase> handlesClass(Type classType, boolean isEmpty);

    /** Returns true when the class node was changed. */
    boolean processClass(Phase phase, ClassNode classNode, Type classType);

    enum Phase { BEFORE, AFTER }
}
