/*
 * Declares a generic graph contract over nodes N and edges E: queries for node and edge sets, an
 * edge's endpoints, and edits that add an edge or set or remove an endpoint; removeEdgeEndpoint
 * may return null.
 */
package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

@NonNullByDefault
public interface Network<N, E> {
    Set<E> adjacentEdges();

    Set<E> edges();

    Set<E> unmodifiableEdges();

    Set<N> adjacentNodes();

    Set<N> nodes();

    Set<N> incidentNodes();

    Set<E> parallelEdges(N node);

    @CheckedAnnotation
    N predecessorsOfEdge(E edge);

    N successorsOfEdge(E edge);

    @CheckForNull
    @CheckedAnnotation
    N
    removeEdgeEndpoint(E edge, boolean isSource);

    
    void
    setEdgeEndpoint(E edge, N endpoint);

    
    void
    addEdge(E
                    edge,
            N
                    source,
            boolean isSelfLoop);

}
