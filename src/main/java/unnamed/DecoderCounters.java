package unnamed;

/** Counters of a decoder's work, read by listeners on another thread. */
public final class DecoderCounters {

  /**
   * Makes the counters' latest values visible to the calling thread; call it before reading them
   * on a thread other than the decoder's.
   */
  public synchronized void ensureUpdated() {
    // Entering and leaving the monitor is the whole point.
  }
}
