// Stand-in for Minecraft's Path: the nodes of a path to a target, and which node comes next.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes) {
        this(nodes, nodes.isEmpty() ? null : nodes.get(nodes.size() - 1).m_77288_(), true);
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

    /** getTarget */
    public BlockPos m_77406_() {
        return target;
    }

    /** getNodeCount */
    public int m_77398_() {
        return nodes.size();
    }

    /** getNode */
    public Node m_77375_(int index) {
        return nodes.get(index);
    }

    /** setNextNodeIndex */
    public void m_77393_(int index) {
        nextNodeIndex = index;
    }

    /** canReach */
    public boolean m_77403_() {
        return reached;
    }
}
