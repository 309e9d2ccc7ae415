package com.mobile.launcher;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DirectedGraph<T> {
    private final Pools.Pool<ArrayList<T>> nodePool = new Pools.SimplePool<>(10);
    private final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();
    private final ArrayList<T> sorted = new ArrayList<>();
    private final HashSet<T> visiting = new HashSet<>();

    /**
     * Adding an existing node does nothing; a null edge list means the node has no outgoing edges
     * yet.
     */
    public void addNode(@NonNull T node) {
        if (!this.adjacency.containsKey(node)) {
            this.adjacency.put(node, null);
        }
    }

    public boolean containsNode(@NonNull T node) {
        return this.adjacency.containsKey(node);
    }

    public void addEdge(@NonNull T node, @NonNull T edge) {
        // Both ends must be added as nodes first; otherwise this throws IllegalArgumentException.
        if (!this.adjacency.containsKey(node) || !this.adjacency.containsKey(edge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList<T> edges = this.adjacency.get(node);
        // Edge lists are created lazily. Duplicate edges are kept, and visit() tolerates them.
        if (edges == null) {
            edges = obtainList();
            this.adjacency.put(node, edges);
        }
        edges.add(edge);
    }

    public List getEdges(@NonNull T node) {
        return this.adjacency.get(node);
    }

    /**
     * Returns null, not an empty list, when no node has an edge to this one.
     */
    public List<T> getDependents(@NonNull T node) {
        ArrayList<T> result = null;
        int size = this.adjacency.size();
        for (int index = 0; index < size; index++) {
            ArrayList<T> edges = this.adjacency.valueAt(index);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(this.adjacency.keyAt(index));
            }
        }
        return result;
    }

    public boolean isDependedOn(T node) {
        int size = this.adjacency.size();
        for (int index = 0; index < size; index++) {
            ArrayList<T> edges = this.adjacency.valueAt(index);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        int size = this.adjacency.size();
        for (int index = 0; index < size; index++) {
            ArrayList<T> edges = this.adjacency.valueAt(index);
            if (edges != null) {
                // Lists are emptied before pooling, so a reused list never carries old edges.
                recycleList(edges);
            }
        }
        this.adjacency.clear();
    }

    @NonNull
    public ArrayList<T> topologicalSort() {
        // The returned list is this shared field, so the next call overwrites it.
        this.sorted.clear();
        this.visiting.clear();
        int size = this.adjacency.size();
        for (int index = 0; index < size; index++) {
            visit(this.adjacency.keyAt(index), this.sorted, this.visiting);
        }
        return this.sorted;
    }

    private void visit(T node, @NonNull ArrayList<T> sorted, @NonNull HashSet<T> visited) {
        // Nodes already placed are skipped, so each node appears once even when reached by several
        // paths.
        if (sorted.contains(node)) {
            return;
        }
        // visited holds only the current recursion path; meeting a node on it again means a cycle.
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> edges = this.adjacency.get(node);
        if (edges != null) {
            int size = edges.size();
            for (int index = 0; index < size; index++) {
                visit(edges.get(index), sorted, visited);
            }
        }
        visited.remove(node);
        // A node is appended only after everything on its edge list, so edge targets come before
        // the node.
        sorted.add(node);
    }

    @NonNull
    private ArrayList<T> obtainList() {
        ArrayList<T> result = this.nodePool.acquire();
        // Falls back to a fresh list when the pool has none to give.
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    private void recycleList(@NonNull ArrayList<T> list) {
        list.clear();
        this.nodePool.release(list);
    }
}
