// Stand-in for the host platform: a node of a tree (id, text, children) that can be searched by id.
package kd.bos.entity.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final String id;
    private final String text;
    private final List<TreeNode> children = new ArrayList<>();

    public TreeNode(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }

    /** This node or the first descendant (depth-first) with the id, at most maxLevel levels down; null when none. */
    public TreeNode getTreeNode(String id, int maxLevel) {
        if (this.id != null && this.id.equals(id)) {
            return this;
        }
        if (maxLevel <= 0) {
            return null;
        }
        for (TreeNode child : children) {
            TreeNode found = child.getTreeNode(id, maxLevel - 1);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
