/*
 * Wraps a graph so it can be handed out as an immutable graph, answering node order from the
 * wrapped delegate. copyOf returns an existing ImmutableGraph unchanged; any other input is
 * rebuilt, with edgeMapOf walking every node and asking edgesOf for that node's edge map. That map
 * and the input's edge count then become a MapValueGraph delegate. The nested Builder collects
 * nodes and edges in a mutable graph with stable incident edge order and passes it to copyOf on
 * build.
 */
package unnamed;

@Beta
@Immutable(containerOf = "N")
@NonNullByDefault
public class ImmutableGraph<N> extends AbstractGraph<N> {

    public final Graph<N> delegate;

    public ImmutableGraph(Graph<N> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        // Reports the node order that the delegate uses.
        return delegate.nodeOrder();
    }

    @Override
    public Graph<N> delegate() {
        return delegate;
    }

    // Directed graphs are built from incident edges, undirected ones from adjacent nodes
    public static <N> EdgeMap<N, GraphOptions.ValueKind> edgesOf(Graph2<N> graph, N node){
        // Every edge in the resulting map is paired with the EDGE_EXISTS value through this single
        // spec.
        EdgeSpec edgeSpec = EdgeSpecs.constant(GraphOptions.ValueKind.EDGE_EXISTS);

        // A directed graph keys the node's map by its incident edges; otherwise the adjacent nodes
        // become the keys, each mapped through edgeSpec.
        if(graph.isDirected()){
            return EdgeMaps.ofImmutable(node, graph.incidentEdges(node), edgeSpec);
        }

        return Sets3.ofImmutable(Maps.toMap(graph.adjacentNodes(node), edgeSpec));
    }

    public static <N> ImmutableGraph<N> copyOf(Graph2<N> graph) {

        // An ImmutableGraph input comes back as the same instance, so repeated copyOf calls do not
        // rebuild it.
        if(graph instanceof  ImmutableGraph){
            return (ImmutableGraph<N>) graph;
        }

        // The edge count is taken from graph.edges().size() and passed separately from the
        // per-node edge maps.
        MapValueGraph<N, GraphOptions.ValueKind> delegate = new MapValueGraph<>(GraphBuilder.from(graph), edgeMapOf(graph), graph.edges().size());
        return new ImmutableGraph<>(delegate);
    }

    public static <N> ImmutableMap<N, EdgeMap<N, GraphOptions.ValueKind>> edgeMapOf(Graph2<N> graph){
        ImmutableMap.Builder<N, EdgeMap<N, GraphOptions.ValueKind>> nodeBuilder = ImmutableMap.builder();

        for(N node:graph.nodes()){
            nodeBuilder.put(node, edgesOf(graph, node));
        }

        return nodeBuilder.build();
    }

    @Deprecated
    public static <N> ImmutableGraph<N> immutableCopy(ImmutableGraph<N> graph) {
        // No copy is made: the argument is only checked for null and returned as is.
        return Preconditions3.checkNotNull(graph);
    }

    public static class Builder<N> {
        public final NetworkGraph<N> mutableGraph;

        public Builder(GraphBuilder<N> graphBuilder) {
            // Stable incident edge order is set on a copy of graphBuilder before the mutable graph
            // is built.
            this.mutableGraph = graphBuilder.copy().incidentEdgeOrder(ElementOrder.stable()).build();
        }

        @CheckedAnnotation
        public Builder<N> addNode(N node) {
            mutableGraph.addNode(node);
            return this;
        }

        @CheckedAnnotation
        public Builder<N> putEdge(N nodeU, N nodeV) {
            mutableGraph.putEdge(nodeU, nodeV);
            return this;
        }

        @CheckedAnnotation
        public Builder<N> addEdge(EndpointPair<N> endpoints) {
            mutableGraph.addEdge(endpoints);
            return this;
        }

        public ImmutableGraph<N> build() {
            // Each call runs copyOf on the mutable graph's contents at that moment.
            return copyOf(mutableGraph);
        }
    }
}
