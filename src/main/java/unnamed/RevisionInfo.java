/*
 * Pairs a revision number with a dirty flag; both are public, start null and are changed
 * independently.
 */
package unnamed;

public class RevisionInfo {

   public Boolean dirty;
   public Integer revision;

   public Integer getRevision() { return revision; }

   public void setRevision(Integer revision) { this.revision = revision; }

   public Boolean isDirty() { return dirty; }

   public void setDirty(Boolean dirty) { this.dirty = dirty; }
}
