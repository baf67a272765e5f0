// Stand-in for ModLauncher's ILaunchPluginService: only the members this mod calls.
package cpw.mods.modlauncher.serviceapi;

import java.util.EnumSet;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/** A class transformer found by ServiceLoader; the stand-in launcher calls it as each class loads. */
public interface ILaunchPluginService {
    String name();

    /** The phases in which this plugin wants to see the class. */
    EnumSet<Phase> handlesClass(Type classType, boolean isEmpty);

    /** Returns true when the class node was changed. */
    boolean processClass(Phase phase, ClassNode classNode, Type classType);

    /** The ComputeFlags the changed class is written with: a simple rewrite when processClass changed it. */
    default int processClassWithFlags(Phase phase, ClassNode classNode, Type classType, String reason) {
        return processClass(phase, classNode, classType) ? ComputeFlags.SIMPLE_REWRITE : ComputeFlags.NO_REWRITE;
    }

    enum Phase { BEFORE, AFTER }

    /** How a class is written: a simple rewrite keeps the frames and maxima the nodes carry. */
    interface ComputeFlags {
        int NO_REWRITE = 0;
        int SIMPLE_REWRITE = 0x100;
        int COMPUTE_FRAMES = ClassWriter.COMPUTE_FRAMES;
    }
}
