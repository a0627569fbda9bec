package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonNullByDefault
public final class SoftCachedNetwork<N, E> extends AbstractNetwork<N, E> {

  /**
   * Soft references let the garbage collector drop these caches under memory pressure. Null or
   * cleared means rebuild on next use; transient keeps them out of serialized form.
   */
  @LazyInit @CheckForNull public transient Reference<Multiset<N>> successorsRef;
  @LazyInit @CheckForNull public transient Reference<Multiset<N>> predecessorsRef;

  public SoftCachedNetwork(
      Map<E, N> byEdgeTail, Map<E, N> byEdgeHead, int selfLoopCount) {
    super(byEdgeTail, byEdgeHead, selfLoopCount);
  }

  public static <N, E> SoftCachedNetwork<N, E> create() {
    // Capacity 2 with load factor 1.0 gives a threshold of 2, so the third edge triggers the first
    // resize.
    return new SoftCachedNetwork<>(new HashMap<>(2, 1.0F), new HashMap<>(2, 1.0F), 0);
  }

  /**
   * Creates a new instance with the specified edge maps. Doesn't verify the integrity of the
   * provided data.
   */
  public static <N, E> SoftCachedNetwork<N, E> fromEdgeMaps(
      Map<E, N> byEdgeTail, Map<E, N> byEdgeHead, int selfLoopCount) {
    return new SoftCachedNetwork<>(
        MapWrappers.wrap(byEdgeTail), MapWrappers.wrap(byEdgeHead), selfLoopCount);
  }

  @CheckForNull
  public static <T> T dereference(@CheckForNull Reference<T> reference) {
    // Null covers both a cache never built and one already cleared; callers treat them alike.
    return reference == null ? null : reference.get();
  }

  @Override
  public Set<N> predecessorNodes() {
    return Collections.unmodifiableSet(predecessors().elementSet());
  }

  @Override
  public void addEdge(E edge, N head, boolean isSelfLoop) {
    super.addEdge(edge, head, isSelfLoop);
    // Runs after super so the cache reflects the edge just added. If the cache is absent, nothing
    // is patched; successors() rebuilds it from targetByEdge.
    Multiset<N> successors = dereference(successorsRef);
    if (successors != null) {
      Preconditions3.requireChange(successors.add(head));
    }
  }

  @Override
  public Set<E> edgesConnecting(N node) {
    return new MatchingEdgeSet<E>(sourceByEdge, node) {
      @Override
      public int size() {
        // Counts occurrences of node in predecessors, which holds one entry per value in
        // sourceByEdge.
        return SoftCachedNetwork.this.predecessors().count(node);
      }
    };
  }

  @Override
  public N removeIncomingEdge(E edge) {
    N tail = super.removeIncomingEdge(edge);
    Multiset<N> predecessors = dereference(predecessorsRef);
    if (predecessors != null) {
      Preconditions3.requireChange(predecessors.remove(tail));
    }
    return tail;
  }

  /**
   * The returned multiset is live: edge mutators patch it only while this soft reference still
   * holds it.
   */
  public final Multiset<N> successors() {
    Multiset<N> successors = dereference(successorsRef);
    if (successors == null) {
      successors = MultisetFactory.create(targetByEdge.values());
      successorsRef = new SoftReference<>(successors);
    }
    return successors;
  }

  public final Multiset<N> predecessors() {
    Multiset<N> predecessors = dereference(predecessorsRef);
    if (predecessors == null) {
      predecessors = MultisetFactory.create(sourceByEdge.values());
      predecessorsRef = new SoftReference<>(predecessors);
    }
    return predecessors;
  }

  @Override
  public Set<N> successorNodes() {
    return Collections.unmodifiableSet(successors().elementSet());
  }

  @Override
  public N removeEdge(E edge, boolean isSelfLoop) {
    N head = super.removeEdge(edge, isSelfLoop);
    Multiset<N> successors = dereference(successorsRef);
    if (successors != null) {
      Preconditions3.requireChange(successors.remove(head));
    }
    return head;
  }

  @Override
  public void addIncomingEdge(E edge, N tail) {
    super.addIncomingEdge(edge, tail);
    Multiset<N> predecessors = dereference(predecessorsRef);
    if (predecessors != null) {
      Preconditions3.requireChange(predecessors.add(tail));
    }
  }

}
