// Stand-in for Minecraft's Path: a path of nodes toward a target; none is made here.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes) {
        this(nodes, null, false);
    }

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    /** getEndNode */
    public Node m_77395_() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }

    /** getNodeCount */
    public int m_77398_() {
        return nodes.size();
    }

    /** getNode */
    public Node m_77375_(int index) {
        return nodes.get(index);
    }

    /** getTarget */
    public BlockPos m_77406_() {
        return target;
    }

    /** canReach */
    public boolean m_77403_() {
        return reached;
    }

    /** setNextNodeIndex */
    public void m_77393_(int index) {
        nextNodeIndex = index;
    }
}
