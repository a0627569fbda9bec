/*
 * Static helpers that copy graphs, networks and value graphs, build the subgraph induced by a
 * chosen node set, build a closure over each node's adjacentNodes set, test for cycles, and wrap
 * directed graphs in views that present every edge reversed. The copy and subgraph builders share
 * one pattern: a builder seeded from the source, every node added first, then only the edges whose
 * endpoints are both present. Cycle detection is a depth-first search in hasCycleFrom that records
 * a VisitState per node in a map, which hasCycle shares across all start nodes. The three view
 * classes forward to a delegate and swap endpoint order on each query, using reverse(EndpointPair)
 * for pair arguments. Their factory methods unwrap an existing view instead of stacking a second
 * one.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

@DoNotShrink
@NonNullByDefault
public final class GraphUtils {
  /**
   * Search marks used by hasCycleFrom: PENDING while a node is on the current path, COMPLETE once
   * all its successors are explored; a node with no entry in the map has not been visited.
   */
  public enum VisitState {PENDING, COMPLETE};

  /**
   * Returns true if the graph is directed or the two given nodes differ.
   */
  public static boolean isNotSameEndpoint(
      Graph2<?> graph,
      Object node,
      @CheckForNull Object adjacentNode) {
    // In hasCycleFrom this stops an undirected search from walking straight back along the edge it
    // arrived by; for a directed graph the answer is true whatever the nodes are.
    return graph.isDirected() || !Objects2.equal(adjacentNode, node);
  }

  /**
   * Builds the subgraph induced by nodes: for a graph with A→B and B→C and nodes {A, B}, the
   * result holds A and B with the single edge A→B.
   */
  public static <N> NetworkGraph<N> buildGraphWithNodes(
      Graph2<N> graph,
      Iterable<? extends N> nodes) {
    // The expected-count hint is given only when the size is known without iterating.
    NetworkGraph<N> result = (nodes instanceof Collection)
        ? GraphBuilder.from(graph).expectedNodeCount(((Collection<?>) nodes).size()).build()
        : GraphBuilder.from(graph).build();

    // Every chosen node goes in before any edge, so the membership check below sees the whole
    // selection.
    for (N node : nodes) {
      result.addNode(node);
    }
    for (N node : result.nodes()) {
      for (N successorNode : graph.successors(node)) {
        // Edges that lead outside the selection are dropped.
        if (result.nodes().contains(successorNode)) {
          result.putEdge(node, successorNode);
        }
      }
    }
    return result;
  }

  public static <N> Set<N> adjacentNodes(Graph2<N> graph, N node) {
    // Fails through Preconditions3.checkArgument when node is not in graph; otherwise returns the
    // set ElementSet.copyOf builds from the Adjacencies successors, which transitiveClosure treats
    // as the set each node gets edges to.
    Preconditions3.checkArgument(
        graph.nodes().contains(node),
        "Node %s is not an element of this graph.",
        node);
    return ElementSet.copyOf(Adjacencies.of(graph).successors(node));
  }

  /**
   * Nodes are added before edges so that nodes without edges survive the copy; each edge is then
   * re-added by its source and target.
   */
  public static <N> NetworkGraph<N> copyGraph(Graph2<N> graph) {
    NetworkGraph<N> result =
        GraphBuilder.from(graph).expectedNodeCount(graph.nodes().size()).build();
    for (N node : graph.nodes()) {
      result.addNode(node);
    }
    for (EndpointPair<N> edge : graph.edges()) {
      result.putEdge(edge.source(), edge.target());
    }
    return result;
  }

  public static <N, V> MutableValueGraph<N, V> buildValueGraphWithNodes(
      ValuedGraph<N, V> graph,
      Iterable<? extends N> nodes) {

    // The expected-count hint is given only when the size is known without iterating.
    MutableValueGraph<N, V> result = (nodes instanceof Collection)
        ? ValueGraphBuilder.from(graph).expectedNodeCount(((Collection<?>) nodes).size()).build()
        : ValueGraphBuilder.from(graph).build();

    for (N node : nodes) {
      result.addNode(node);
    }
    for (N node : result.nodes()) {
      for (N successorNode : graph.successors(node)) {
        if (result.nodes().contains(successorNode)) {
          // Each kept edge's value is read through putEdgeValueBetween with a null value;
          // requireNonNull turns a null result into a NullPointerException instead of storing it.
          V edgeValue = Objects.requireNonNull(graph.putEdgeValueBetween(node, successorNode, null));
          result.putEdgeValue(node, successorNode, edgeValue);
        }
      }
    }
    return result;
  }

  public static <N> Graph2<N> transitiveClosure(Graph2<N> graph) {
    // Self-loops are enabled so that pairs with equal endpoints can be stored in the result.
    NetworkGraph<N> transitiveClosure = GraphBuilder.from(graph).allowsSelfLoops(true).build();

    if (graph.isDirected()) {
      for (N node : graph.nodes()) {
        // Directed case: node gets an edge to every member of its adjacentNodes set.
        for (N reachableNode : adjacentNodes(graph, node)) {
          transitiveClosure.putEdge(node, reachableNode);
        }
      }
    } else {
      // An optimization for the undirected case: for every node B reachable from node A,
      // node A and node B have the same reachability set.
      Set<N> visitedNodes = new HashSet<>();
      for (N node : graph.nodes()) {
        // A node that is already in an earlier node's set is skipped, since its set is the same
        // and its edges were added then.
        if (!visitedNodes.contains(node)) {
          Set<N> reachableNodes = adjacentNodes(graph, node);
          visitedNodes.addAll(reachableNodes);
          int pairwiseMatch = 0; // start at 0 to include self-loops
          for (N nodeU : reachableNodes) {
            // pairwiseMatch is passed to skip and then incremented, so the first outer element
            // gets offset 0, the second 1, and so on. With skip dropping that many leading
            // elements, the set [A, B, C] yields A–A, A–B, A–C, B–B, B–C and C–C. That is each
            // unordered pair once, self-pairs included.
            for (N nodeV : IterableArrays.skip(reachableNodes, pairwiseMatch++)) {
              transitiveClosure.putEdge(nodeU, nodeV);
            }
          }
        }
      }
    }
    return transitiveClosure;
  }

  public static <N> EndpointPair<N> reverse(EndpointPair<N> endpointPair) {
    // Ordered pairs come back with endpoints swapped; unordered pairs have no direction and are
    // returned unchanged.
    return endpointPair.isOrdered()
        ? EndpointPair.ordered(endpointPair.nodeV(), endpointPair.nodeU())
        : endpointPair;
  }

  /**
   * Depth-first search from node that returns true once it reaches a node still marked PENDING.
   * visited must be shared across calls for the same graph.
   */
  public static <N> boolean hasCycleFrom(
      Graph2<N> graph, Map<Object, VisitState> visited, N node, @CheckForNull N previousNode) {
    VisitState state = visited.get(node);
    if (state == VisitState.COMPLETE) {
      return false;
    }
    // A node still PENDING is on the current path, so reaching it again closes a loop.
    if (state == VisitState.PENDING) {
      return true;
    }

    // PENDING is set before recursing, and COMPLETE only after every successor returns false; an
    // early true return leaves PENDING entries behind in the map.
    visited.put(node, VisitState.PENDING);
    for (N nextNode : graph.successors(node)) {
      // Skips the node we just came from: in an undirected edge A–B, A is a successor of B, so
      // without this check A→B→A would be reported as a cycle.
      if (isNotSameEndpoint(graph, nextNode, previousNode)) {
        if (hasCycleFrom(graph, visited, nextNode, node)) {
          return true;
        }
      }
    }
    visited.put(node, VisitState.COMPLETE);
    return false;
  }

  /**
   * Same induced-subgraph approach for networks, but each kept edge is re-added as the original
   * edge object, so parallel edges between chosen nodes are kept.
   */
  public static <N, E> MutableNetwork<N, E> buildNetworkWithNodes(
      Network2<N, E> network,
      Iterable<? extends N> nodes) {

    MutableNetwork<N, E> result = (nodes instanceof Collection)
        ? NetworkBuilder.from(network).expectedNodeCount(((Collection<?>) nodes).size()).build()
        : NetworkBuilder.from(network).build();

    for (N node : nodes) {
      result.addNode(node);
    }
    for (N node : result.nodes()) {
      for (E edge : network.outEdges(node)) {
        // adjacentNode(node) gives the edge's other endpoint.
        N successorNode = network.incidentNodes(edge).adjacentNode(node);
        if (result.nodes().contains(successorNode)) {
          result.addEdge(node, successorNode, edge);
        }
      }
    }
    return result;
  }

  /**
   * Example: two edges joining A and B count as 2 network edges but 1 graph edge, so the method
   * returns true. Directed parallel edges alone form no cycle and are left to the graph check.
   */
  public static boolean hasCycle(Network2<?, ?> network) {
    // In an undirected network, parallel edges between two nodes already form a cycle.
    if (!network.isDirected()
        && network.allowsParallelEdges()
        && network.edges().size() > network.asGraph().edges().size()) {
      return true;
    }
    return hasCycle(network.asGraph());
  }

  /**
   * The view presents each edge reversed. An undirected graph is returned as is, and a view is
   * unwrapped to its delegate, so applying this twice yields the original graph.
   */
  public static <N> Graph2<N> asUndirected(Graph2<N> graph) {
    if (!graph.isDirected()) {
      return graph;
    }
    if (graph instanceof UndirectedGraphView) {
      return ((UndirectedGraphView<N>) graph).delegate;
    }
    return new UndirectedGraphView<>(graph);
  }

  public static class UndirectedGraphView<N> extends AbstractGraph<N> {
    /**
     * Public so that asUndirected can unwrap a view directly.
     */
    public final Graph2<N> delegate;

    public UndirectedGraphView(Graph2<N> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Graph2<N> delegate() {
      return delegate;
    }

    @Override
    public int inDegree(N node) {
      return delegate().outDegree(node);
    }

    @Override
    public int outDegree(N node) {
      return delegate().inDegree(node);
    }

    @Override
    public Set<N> predecessors(N node) {
      return delegate().successors(node);
    }

    @Override
    public Set<N> successors(N node) {
      return delegate().predecessors(node);
    }

    @Override
    public Set<EndpointPair<N>> incidentEdges(N node) {
      // Each delegate incident edge is mapped to a pair of its target and source, built by
      // EndpointPair.of against the delegate.
      return new IncidentEdgeView<N>(this, node) {
        @Override
        public Iterator<EndpointPair<N>> iterator() {
          return Iterators.transform(
              UndirectedGraphView.this.delegate().incidentEdges(node).iterator(),
              new EdgeSpec<EndpointPair<N>, EndpointPair<N>>() {

                @Override
                public EndpointPair<N> apply(EndpointPair<N> input) {
                  return EndpointPair.of(
                      UndirectedGraphView.this.delegate(),
                      input.target(),
                      input.source());
                }
              });
        }
      };
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
      // Asking about U→V in the view asks the delegate about V→U.
      return delegate().hasEdgeConnecting(nodeV, nodeU);
    }

    @Override
    public boolean containsEdge(EndpointPair<N> edge) {
      return delegate().containsEdge(GraphUtils.reverse(edge));
    }
  }

  public static <N, E> MutableNetwork<N, E> copyNetwork(Network2<N, E> network) {
    // Both size hints come from the source. Nodes go in before edges, and each edge keeps its
    // identity and its source and target.
    MutableNetwork<N, E> result = NetworkBuilder.from(network)
        .expectedNodeCount(network.nodes().size())
        .expectedEdgeCount(network.edges().size())
        .build();
    for (N node : network.nodes()) {
      result.addNode(node);
    }
    for (E edge : network.edges()) {
      EndpointPair<N> endpointPair = network.incidentNodes(edge);
      result.addEdge(endpointPair.source(), endpointPair.target(), edge);
    }
    return result;
  }

  @ResultMayBeIgnored
  public static long checkNonNegative(long value) {
    // Returns value unchanged so it can be checked inline: 0 passes and -1 fails through
    // Preconditions3.checkArgument.
    Preconditions3.checkArgument(value >= 0L, "Not true that %s is non-negative.", value);
    return value;
  }

  public static <N, E> Network2<N, E> asUndirected(Network2<N, E> network) {
    // Same unwrap-or-wrap rule as the Graph2 version, using ReverseNetwork.
    if (!network.isDirected()) {
      return network;
    }
    if (network instanceof ReverseNetwork) {
      return ((ReverseNetwork<N, E>) network).delegate;
    }
    return new ReverseNetwork<>(network);
  }

  public static class ReverseNetwork<N, E> extends ForwardingGraph<N, E> {
    public final Network2<N, E> delegate;

    public ReverseNetwork(Network2<N, E> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Network2<N, E> delegate() {
      return delegate;
    }

    @Override
    public int inDegree(N node) {
      return delegate().outDegree(node);
    }

    @Override
    public int outDegree(N node) {
      return delegate().inDegree(node);
    }

    @Override
    public Set<N> predecessors(N node) {
      return delegate().successors(node);
    }

    @Override
    public Set<N> successors(N node) {
      return delegate().predecessors(node);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
      return delegate().hasEdgeConnecting(nodeV, nodeU);
    }

    @Override
    public boolean containsEdge(EndpointPair<N> edge) {
      return delegate().containsEdge(GraphUtils.reverse(edge));
    }

    @Override
    public Set<E> edgesConnecting(N nodeU, N nodeV) {
      return delegate().edgesConnecting(nodeV, nodeU);
    }

    @Override
    public Set<E> edgesConnecting(EndpointPair<N> endpoints) {
      return delegate().edgesConnecting(GraphUtils.reverse(endpoints));
    }

    @Override
    @CheckForNull
    public E edgeConnecting(N nodeU, N nodeV) {
      return delegate().edgeConnecting(nodeV, nodeU);
    }

    @Override
    @CheckForNull
    public E edgeConnectingOrNull(EndpointPair<N> endpoints) {
      return delegate().edgeConnectingOrNull(GraphUtils.reverse(endpoints));
    }

    @Override
    public EndpointPair<N> incidentNodes(E edge) {
      EndpointPair<N> endpointPair = delegate().incidentNodes(edge);
      // The endpoints are rebuilt against the delegate with target and source swapped.
      return EndpointPair.of(delegate(), endpointPair.target(), endpointPair.source());
    }

    @Override
    public Set<E> inEdges(N node) {
      // An edge entering a node in the view leaves it in the delegate, and the reverse.
      return delegate().outEdges(node);
    }

    @Override
    public Set<E> outEdges(N node) {
      return delegate().inEdges(node);
    }
  }

  @ResultMayBeIgnored
  public static int checkNonNegative(int value) {
    // Returns value unchanged so it can be checked inline: 0 passes and -1 fails.
    Preconditions3.checkArgument(value >= 0, "Not true that %s is non-negative.", value);
    return value;
  }

  @ResultMayBeIgnored
  public static int checkPositive(int value) {
    // Unlike checkNonNegative, 0 is rejected here.
    Preconditions3.checkArgument(value > 0, "Not true that %s is positive.", value);
    return value;
  }

  @ResultMayBeIgnored
  public static long checkPositive(long value) {
    // Unlike checkNonNegative, 0 is rejected here.
    Preconditions3.checkArgument(value > 0L, "Not true that %s is positive.", value);
    return value;
  }

  public static <N, V> ValuedGraph<N, V> reverse(ValuedGraph<N, V> graph) {
    // Same unwrap-or-wrap rule, using ReverseValueGraph.
    if (!graph.isDirected()) {
      return graph;
    }
    if (graph instanceof ReverseValueGraph) {
      return ((ReverseValueGraph<N, V>) graph).delegate;
    }
    return new ReverseValueGraph<>(graph);
  }

  public static class ReverseValueGraph<N, V> extends BaseValueGraphView<N, V> {
    public final ValuedGraph<N, V> delegate;

    public ReverseValueGraph(ValuedGraph<N, V> delegate) {
      this.delegate = delegate;
    }

    @Override
    public ValuedGraph<N, V> delegate() {
      return delegate;
    }

    @Override
    public int outDegree(N node) {
      return delegate().inDegree(node);
    }

    @Override
    public int inDegree(N node) {
      return delegate().outDegree(node);
    }

    @Override
    public Set<N> predecessors(N node) {
      return delegate().successors(node);
    }

    @Override
    public Set<N> successors(N node) {
      return delegate().predecessors(node);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
      return delegate().hasEdgeConnecting(nodeV, nodeU);
    }

    @Override
    public boolean containsEdge(EndpointPair<N> endpoints) {
      return delegate().containsEdge(GraphUtils.reverse(endpoints));
    }

    @Override
    @CheckForNull
    public V putEdgeValueBetween(N nodeU, N nodeV, @CheckForNull V value) {
      // Writes go through to the delegate with swapped endpoints: setting U→V in the view stores
      // the value on V→U in the delegate.
      return delegate().putEdgeValueBetween(nodeV, nodeU, value);
    }

    @Override
    @CheckForNull
    public V putEdgeValue(EndpointPair<N> endpoints, @CheckForNull V value) {
      return delegate().putEdgeValue(GraphUtils.reverse(endpoints), value);
    }
  }

  public static <N, V> MutableValueGraph<N, V> copyValueGraph(ValuedGraph<N, V> graph) {
    // Nodes first, so isolated nodes survive the copy. Then every edge is copied with its value,
    // read through putEdgeValueBetween with null.
    MutableValueGraph<N, V> result =
        ValueGraphBuilder.from(graph).expectedNodeCount(graph.nodes().size()).build();
    for (N node : graph.nodes()) {
      result.addNode(node);
    }
    for (EndpointPair<N> edge : graph.edges()) {
      N source = edge.source();
      N target = edge.target();
      V edgeValue = graph.putEdgeValueBetween(edge.source(), edge.target(), null);
      // A null value stops the copy with a NullPointerException.
      Objects.requireNonNull(edgeValue);
      result.putEdgeValue(source, target, edgeValue);
    }
    return result;
  }

  public static <N> boolean hasCycle(Graph2<N> graph) {
    int edgeCount = graph.edges().size();
    // A graph with no edges cannot hold a cycle, whatever its nodes.
    if (edgeCount == 0) {
      return false;
    }
    // An undirected graph with at least as many edges as nodes must contain a cycle.
    if (!graph.isDirected() && edgeCount >= graph.nodes().size()) {
      // An undirected forest on n nodes has at most n - 1 edges, so 3 nodes with 3 edges must
      // contain a cycle.
      return true;
    }
    // The map is shared by every start node, so regions marked COMPLETE are not searched again;
    // each start passes null as previousNode.
    HashMap<Object, VisitState> visited = HashMaps.newWithExpectedSize(graph.nodes().size());
    for (N node : graph.nodes()) {
      if (hasCycleFrom(graph, visited, node, null)) {
        return true;
      }
    }
    return false;
  }
}
