package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * A network that forwards every call to the network returned by {@link #delegate()}.
 *
 * @param <N> the type of the nodes in the graph.
 * @param <E> the type of the edges in the graph.
 */
@oO00Oo
public abstract class ForwardingGraph<N, E> extends ooO00u3007O00<N, E> {

  /* Graph methods, forwarding to the delegate. */

  @Override
  public Set<N> OO〇8(N node) {
    // Every method calls delegate() afresh and caches nothing. An implementation that returns a
    // different graph between calls makes successive results come from different graphs. Arguments
    // are passed on unchecked, so any validation of nodes, edges or endpoints is left to the
    // delegate.
    return delegate().OO〇8(node);
  }

  @Override
  public int Oo(N node) {
    return delegate().Oo(node);
  }

  @Override
  public boolean Oo0(O88u3007000<N> endpoints) {
    return delegate().Oo0(endpoints);
  }

  @Override
  public Set<E> OoO08o(N nodeU, N nodeV) {
    return delegate().OoO08o(nodeU, nodeV);
  }

  @Override
  public boolean O〇0O8Oo() {
    return delegate().O〇0O8Oo();
  }

  @Override
  public Set<N> O〇80Oo0O() {
    return delegate().O〇80Oo0O();
  }

  @Override
  public Set<E> O〇8O08OOo(O88u3007000<N> endpoints) {
    return delegate().O〇8O08OOo(endpoints);
  }

  @Override
  public Set<E> o8o0(N node) {
    return delegate().o8o0(node);
  }

  @Override
  public Set<E> oo0〇OO〇O8(N node) {
    return delegate().oo0〇OO〇O8(node);
  }

  @Override
  public Set<E> o〇0〇8o〇(E edge) {
    return delegate().o〇0〇8o〇(edge);
  }

  @Override
  @CheckForNull
  public E o〇0〇OoO(O88u3007000<N> endpoints) {
    // A null from the delegate is passed through unchanged, hence @CheckForNull here and on the
    // node-pair overload below.
    return delegate().o〇0〇OoO(endpoints);
  }

  @Override
  public boolean 〇00oOOo() {
    return delegate().〇00oOOo();
  }

  @Override
  public O88u3007000<N> 〇80o(E edge) {
    return delegate().〇80o(edge);
  }

  @Override
  public o0u30078o<E> 〇8〇〇00() {
    return delegate().〇8〇〇00();
  }

  @Override
  public int 〇O(N node) {
    return delegate().〇O(node);
  }

  @Override
  public Set<E> 〇O8() {
    return delegate().〇O8();
  }

  @Override
  public Set<E> 〇OO〇〇〇0(N node) {
    return delegate().〇OO〇〇〇0(node);
  }

  @Override
  public boolean 〇o0〇o0(N nodeU, N nodeV) {
    return delegate().〇o0〇o0(nodeU, nodeV);
  }

  @Override
  @CheckForNull
  public E 〇o8OOoO0(N nodeU, N nodeV) {
    return delegate().〇o8OOoO0(nodeU, nodeV);
  }

  @Override
  public boolean 〇oO() {
    return delegate().〇oO();
  }

  @Override
  public o0u30078o<N> 〇o〇0O〇0O() {
    return delegate().〇o〇0O〇0O();
  }

  @Override
  public int 〇〇(N node) {
    return delegate().〇〇(node);
  }

  @Override
  public Set<N> O8〇oO8〇88(N node) {
    return delegate().O8〇oO8〇88(node);
  }

  @Override
  public Set<N> 〇Ooo(N node) {
    return delegate().〇Ooo(node);
  }

  /** Returns the backing delegate graph. */
  public abstract ou3007o08<N, E> delegate();
}
