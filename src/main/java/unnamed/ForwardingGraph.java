package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A network that forwards every call to the network returned by {@link #delegate()}.
 *
 * @param <N> the type of the nodes in the graph.
 * @param <E> the type of the edges in the graph.
 */
@NonNullByDefault
public abstract class ForwardingGraph<N, E> extends AbstractNetwork2<N, E> {

  /* Graph methods, forwarding to the delegate. */

  @Override
  public Set<N> adjacentNodes(N node) {
    // Every method calls delegate() afresh and caches nothing. An implementation that returns a
    // different graph between calls makes successive results come from different graphs. Arguments
    // are passed on unchecked, so any validation of nodes, edges or endpoints is left to the
    // delegate.
    return delegate().adjacentNodes(node);
  }

  @Override
  public int degree(N node) {
    return delegate().degree(node);
  }

  @Override
  public boolean containsEdge(EndpointPair<N> endpoints) {
    return delegate().containsEdge(endpoints);
  }

  @Override
  public Set<E> edgesConnecting(N nodeU, N nodeV) {
    return delegate().edgesConnecting(nodeU, nodeV);
  }

  @Override
  public boolean isDirected() {
    return delegate().isDirected();
  }

  @Override
  public Set<N> nodes() {
    return delegate().nodes();
  }

  @Override
  public Set<E> edgesConnecting(EndpointPair<N> endpoints) {
    return delegate().edgesConnecting(endpoints);
  }

  @Override
  public Set<E> incidentEdges(N node) {
    return delegate().incidentEdges(node);
  }

  @Override
  public Set<E> inEdges(N node) {
    return delegate().inEdges(node);
  }

  @Override
  public Set<E> adjacentEdges(E edge) {
    return delegate().adjacentEdges(edge);
  }

  @Override
  @CheckForNull
  public E edgeConnectingOrNull(EndpointPair<N> endpoints) {
    // A null from the delegate is passed through unchanged, hence @CheckForNull here and on the
    // edgeConnecting below.
    return delegate().edgeConnectingOrNull(endpoints);
  }

  @Override
  public boolean allowsParallelEdges() {
    return delegate().allowsParallelEdges();
  }

  @Override
  public EndpointPair<N> incidentNodes(E edge) {
    return delegate().incidentNodes(edge);
  }

  @Override
  public ElementOrder<E> edgeOrder() {
    return delegate().edgeOrder();
  }

  @Override
  public int inDegree(N node) {
    return delegate().inDegree(node);
  }

  @Override
  public Set<E> edges() {
    return delegate().edges();
  }

  @Override
  public Set<E> outEdges(N node) {
    return delegate().outEdges(node);
  }

  @Override
  public boolean hasEdgeConnecting(N nodeU, N nodeV) {
    return delegate().hasEdgeConnecting(nodeU, nodeV);
  }

  @Override
  @CheckForNull
  public E edgeConnecting(N nodeU, N nodeV) {
    return delegate().edgeConnecting(nodeU, nodeV);
  }

  @Override
  public boolean allowsSelfLoops() {
    return delegate().allowsSelfLoops();
  }

  @Override
  public ElementOrder<N> nodeOrder() {
    return delegate().nodeOrder();
  }

  @Override
  public int outDegree(N node) {
    return delegate().outDegree(node);
  }

  @Override
  public Set<N> predecessors(N node) {
    return delegate().predecessors(node);
  }

  @Override
  public Set<N> successors(N node) {
    return delegate().successors(node);
  }

  /** Returns the backing delegate graph. */
  public abstract Network2<N, E> delegate();
}
