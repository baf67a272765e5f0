// Stand-in for Minecraft's Path: a path of nodes; none is made here.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    private final List<Node> nodes;

    public Path(List<Node> nodes) {
        this.nodes = nodes;
    }

    /** getEndNode */
    public Node m_77395_() {
        return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
    }
}
