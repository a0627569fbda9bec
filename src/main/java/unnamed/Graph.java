package unnamed;

import java.util.Set;

/**
 * Graph of nodes of type {@code N} connected by edges.
 */
@NonNullByDefault
public interface Graph<N> extends SuccessorFunction<N>, Traversable<N> {

    /** Returns all nodes in this graph. */
    Set<N> nodes();

    /** Returns all edges in this graph. */
    Set<EndpointPair<N>> edges();

    /** Returns true if the edges in this graph are directed. */
    boolean isDirected();

    /** Returns true if this graph allows self-loops (edges that connect a node to itself). */
    boolean allowsSelfLoops();

    /** Returns the order of iteration for the elements of {@link #nodes}. */
    ElementOrder<N> nodeOrder();

    /** Returns the order of iteration for edges. */
    ElementOrder<N> edgeOrder();

    /** Returns the edges incident to {@code node}. */
    Set<EndpointPair<N>> incidentEdges(N node);

    /** Returns the degree of {@code node}. */
    int degree(N node);

    /** Returns the count of {@code node}'s incoming edges. */
    int inDegree(N node);

    /** Returns the count of {@code node}'s outgoing edges. */
    int outDegree(N node);

    /**
     * Re-declares the SuccessorFunction method, so one implementation satisfies both this
     * interface and SuccessorFunction.
     */
    @Override
    Set<N> successors(N node);

    /**
     * Re-declares the Traversable method with the same Set<N> return type, so Graph
     * implementations provide it directly.
     */
    @Override
    Set<N> adjacentNodes(N node);

    /** Returns true if {@code endpoints} are connected by an edge in this graph. */
    boolean containsEdge(EndpointPair<N> endpoints);

    /** Returns true if there is an edge directly connecting {@code nodeU} to {@code nodeV} in this graph. */
    boolean hasEdgeConnecting(N nodeU, N nodeV);

    /** Returns the nodes which have an edge to {@code node}. */
    Set<N> predecessors(N node);
}
