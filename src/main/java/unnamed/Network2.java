package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A graph whose edges are objects of their own, so two nodes may be joined by several edges.
 */
@NonNullByDefault
public interface Network2<N, E> {
  Set<N> nodes();

  Set<E> edges();

  /** The network's nodes joined by its edges, with parallel edges folded into one. */
  Graph2<N> asGraph();

  boolean isDirected();

  boolean allowsParallelEdges();

  boolean allowsSelfLoops();

  ElementOrder<N> nodeOrder();

  ElementOrder<E> edgeOrder();

  Set<N> adjacentNodes(N node);

  Set<N> predecessors(N node);

  Set<N> successors(N node);

  Set<E> incidentEdges(N node);

  Set<E> inEdges(N node);

  Set<E> outEdges(N node);

  int degree(N node);

  int inDegree(N node);

  int outDegree(N node);

  EndpointPair<N> incidentNodes(E edge);

  /** The edges that share an endpoint with {@code edge}. */
  Set<E> adjacentEdges(E edge);

  Set<E> edgesConnecting(N nodeU, N nodeV);

  Set<E> edgesConnecting(EndpointPair<N> endpoints);

  /** The one edge from nodeU to nodeV, or null when there is none. */
  @CheckForNull
  E edgeConnecting(N nodeU, N nodeV);

  @CheckForNull
  E edgeConnectingOrNull(EndpointPair<N> endpoints);

  boolean hasEdgeConnecting(N nodeU, N nodeV);

  boolean containsEdge(EndpointPair<N> endpoints);
}
