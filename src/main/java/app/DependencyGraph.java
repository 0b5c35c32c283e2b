/*
 * Depth-first topological ordering over a map from each node to its list of dependencies. addNode
 * registers a node with no edge list, and visit appends a node to the result only after all of its
 * dependencies. The visited set passed to visit holds the nodes on the current recursion path.
 * Meeting one of them again means there is a cycle, and visit throws a RuntimeException.
 */
package app;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph<T> {
    public final ObjectPool<ArrayList<T>> listPool = new BoundedPool<>(10);
    public final ArrayMap<T, ArrayList<T>> adjacency = new ArrayMap<>();
    public final ArrayList<T> nodes = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Inserts only when the key is absent, so adding a node again keeps any dependency list
     * already stored under it.
     */
    public void addNode(T node) {
        boolean exists = adjacency.indexOfKey(node) >= 0;
        if (!exists) {
            adjacency.put(node, null);
        }
    }

    /**
     * Example: A depends on B and B depends on C. visit(A) recurses into B and then C, and the
     * result becomes C, B, A in that order.
     */
    public final void visit(T node, ArrayList<T> result, HashSet<T> visited) {
        // Nodes already in the result are skipped, so a shared dependency appears only once.
        // contains is a linear scan of the list.
        if (result.contains(node)) return;
        if (visited.contains(node)) {
            throw new RuntimeException(decodeString("").intern());
        }
        visited.add(node);
        ArrayList<T> dependencies = adjacency.get(node);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visit(dependencies.get(i), result, visited);
            }
        }
        // Removing the node once its dependencies are done keeps only the current path in visited.
        // A node reached again through a different branch is therefore not mistaken for a cycle.
        visited.remove(node);
        result.add(node);
    }

    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x508ea)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x59e284bb)); break;
                case 2: buffer.append((char) (chars[i] ^ 0xd583e5ef)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
