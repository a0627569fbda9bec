package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Interface of graph with edge values.
 */
@NonNullByDefault
@DoNotShrink
public interface ValuedGraph<N,V> extends Graph<N>{
	
	/**
	 * successors2 is declared with the same parameter and return types as successors; callers
	 * should not treat the two as interchangeable without checking the implementation.
	 */
	Set<N> successors2(N from);

	/**
	 * Gets the immediate predecessors of the endpoint.
	 */
	@Override
	Set<N> predecessors(N to);

	/**
	 * Gets the number of edges whose target is this endpoint.
	 */
	@Override
	int inDegree(N node);

	/**
	 * Returns true if the given edge exists.
	 */
	@Override
	boolean containsEdge(EndpointPair<N> edge);

	/**
	 * Gets the set of the endpoints contained by this graph.
	 */
	@Override
	Set<N> nodes();

	/**
	 * Gets ordering strategy of endpoints.
	 */
	@Override
	ElementOrder<N> nodeOrder();

	/**
	 * equals accepts null, and together with hashCode it must follow the Object contract: equal
	 * graphs must return equal hash codes.
	 */
	@Override
	boolean equals(@CheckForNull Object obj);

	@Override
	int hashCode();

	/**
	 * Gets a set of the edges which are incident to the endpoint.
	 */
	@Override
	Set<EndpointPair<N>> incidentEdges(N vertex);

	/**
	 * Returns true if this graph is directed.
	 */
	@Override
	boolean isDirected();

	/**
	 * Returns the number of edges whose source is this endpoint.
	 */
	@Override
	int outDegree(N node);

	/**
	 * Gets a set of the edges contained by this graph.
	 */
	@Override
	Set<EndpointPair<N>> edges();

	/**
	 * Gets the set of endpoints for which there is an edge from the endpoint.
	 */
	@Override
	Set<N> successors(N from);

	/**
	 * Both the value passed in and the value returned may be null, so callers must check the
	 * result before using it.
	 */
	@CheckForNull
	V putEdgeValue(EndpointPair<N> edge, @CheckForNull V value);

	/**
	 * Same nullability rules as putEdgeValue, but the edge is given by its two nodes instead of an
	 * EndpointPair.
	 */
	@CheckForNull
	V putEdgeValueBetween(N nodeU, N nodeV, @CheckForNull V value);

	/**
	 * Returns true if there is an edge from <code>nodeU</code> to <code>
	 * nodeV</code>.
	 */
	@Override
	boolean hasEdgeConnecting(N nodeU, N nodeV);

	/**
	 * Gets whether self-loops are allowed.
	 */
	@Override
	boolean allowsSelfLoops();

	Graph2<N> builder();

	@Override
	ElementOrder<N> edgeOrder();

	/**
	 * Gets the number of adjacent nodes.
	 */
	@Override
	int degree(N node);

}
