package org.syrora.interlace_spellweaves.coremod;

import cpw.mods.modlauncher.serviceapi.ILaunchPluginService;

import java.util.EnumSet;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Injects a BeforeHurtEvent hook at the head of every declared
 * {@code hurt(DamageSource, float)} method, and a matching
 * CoreModUtils.leaveHurt call before each of its exits, thrown ones included.
 */
public final class BeforeHurtLaunchPlugin implements ILaunchPluginService {
    // CoreModUtils is referenced by its internal name only.
    private static final String DAMAGE_SOURCE = "net/minecraft/world/damagesource/DamageSource";
    private static final String CORE_MOD_UTILS = "org/syrora/interlace_spellweaves/coremod/CoreModUtils";
    /**
     * For example, "(Lnet/minecraft/world/damagesource/DamageSource;F)Z" matches
     * hurt(DamageSource, float) returning boolean.
     */
    private static final String HURT_DESC = "(L" + DAMAGE_SOURCE + ";F)Z";

    // Dev name and SRG name of `hurt`.
    private static final Set<String> HURT_NAMES = Set.of("hurt", "m_6469_");
    @Override
    public String name() {
        return "iss_csw_before_hurt";
    }

    @Override
    public EnumSet<Phase> handlesClass(Type classType, boolean isEmpty) {
        // Every class is offered to processClass, which does its own filtering.
        return EnumSet.of(Phase.AFTER);
    }

    @Override
    public boolean processClass(Phase phase, ClassNode classNode, Type classType) {
        // Classes without a superclass are left untouched.
        if (phase != Phase.AFTER || classNode.superName == null) {
            return false;
        }

        boolean dirty = false;
        // Interfaces and annotations are skipped.
        if ((classNode.access & (Opcodes.ACC_ANNOTATION | Opcodes.ACC_INTERFACE)) != 0) {
            return false;
        }

        for (MethodNode method : classNode.methods) {
            // Only methods declared in this class with the hurt signature.
            if (!HURT_NAMES.contains(method.name) || !HURT_DESC.equals(method.desc)) {
                continue;
            }
            // Abstract and native methods have no body; static ones have no `this`.
            if ((method.access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_NATIVE | Opcodes.ACC_STATIC)) != 0) {
                continue;
            }
            // Exits must be instrumented before the head goes in. Otherwise the head's own IRETURN
            // would get a second leaveHurt on top of the one it already calls.
            injectHurtExits(method);
            injectHurtHead(method);
            dirty = true;
        }

        return dirty;
    }

    /** The injected branch and handler need new stack map frames, so a changed class is written with computed frames. */
    @Override
    public int processClassWithFlags(Phase phase, ClassNode classNode, Type classType, String reason) {
        return processClass(phase, classNode, classType) ? ComputeFlags.COMPUTE_FRAMES : ComputeFlags.NO_REWRITE;
    }

    /**
     * Calls beforeHurt at the head and stores its result as the new amount.
     * A NaN result means the event was cancelled: leaveHurt is called and the
     * method returns false.
     */
    private static void injectHurtHead(MethodNode method) {
        // The slots are fixed by the filter in processClass: the method is non-static with
        // (DamageSource, float), so 0 is this, 1 is source and 2 is amount.
        InsnList head = new InsnList();
        head.add(new VarInsnNode(Opcodes.ALOAD, 0));                          // this
        head.add(new VarInsnNode(Opcodes.ALOAD, 1));                          // source
        head.add(new VarInsnNode(Opcodes.FLOAD, 2));                          // amount
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                CORE_MOD_UTILS,
                "beforeHurt",
                "(Ljava/lang/Object;L" + DAMAGE_SOURCE + ";F)F",
                false));                                                      // -> amount, or CANCELLED
        head.add(new VarInsnNode(Opcodes.FSTORE, 2));                         // amount = result
        head.add(new VarInsnNode(Opcodes.FLOAD, 2));                          // result (NaN if cancelled)
        head.add(new VarInsnNode(Opcodes.FLOAD, 2));                          // result
        // FCMPL pushes -1 when either operand is NaN, so NaN falls through to the cancelled
        // branch. For 5.0 it pushes 0 and jumps. FCMPG would push 1 for NaN and skip cancellation.
        head.add(new InsnNode(Opcodes.FCMPL));
        LabelNode notCancelled = new LabelNode();
        head.add(new JumpInsnNode(Opcodes.IFGE, notCancelled));               // result == result -> not cancelled
        // Cancelled: balance the depth counter, then return false.
        head.add(new VarInsnNode(Opcodes.ALOAD, 0));
        head.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                CORE_MOD_UTILS,
                "leaveHurt",
                "(Ljava/lang/Object;)V",
                false));
        head.add(new InsnNode(Opcodes.ICONST_0));
        head.add(new InsnNode(Opcodes.IRETURN));
        head.add(notCancelled);
        // The original exits already carry leaveHurt from injectHurtExits.
        method.instructions.insert(head);
    }

    private static void injectHurtExits(MethodNode method) {
        // toArray takes a snapshot, so the inserted calls are not visited again. Labels and frames
        // have opcode -1 and never match.
        for (AbstractInsnNode insn : method.instructions.toArray()) {
            int opcode = insn.getOpcode();
            // IRETURN through RETURN covers all six return opcodes. Exceptional exits, a throw here
            // or one from a called method, pass the catch-all handler added below.
            boolean isExit = opcode >= Opcodes.IRETURN && opcode <= Opcodes.RETURN;
            if (!isExit) {
                continue;
            }

            InsnList exit = new InsnList();
            exit.add(new VarInsnNode(Opcodes.ALOAD, 0));
            exit.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    CORE_MOD_UTILS,
                    "leaveHurt",
                    "(Ljava/lang/Object;)V",
                    false));
            method.instructions.insertBefore(insn, exit);
        }
        // The handler covers the original body, not the head inserted before it: leaveHurt, then rethrow.
        LabelNode start = new LabelNode(), end = new LabelNode(), handler = new LabelNode();
        method.instructions.insert(start);
        method.instructions.add(end);
        method.instructions.add(handler);
        method.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        method.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, CORE_MOD_UTILS, "leaveHurt", "(Ljava/lang/Object;)V", false));
        method.instructions.add(new InsnNode(Opcodes.ATHROW));
        method.tryCatchBlocks.add(new TryCatchBlockNode(start, end, handler, null));
    }

}
