/*
 * An operation that carries a MergeResult snapshot at a path; p returns a new OverwriteOperation
 * in both branches. With an empty path it narrows the snapshot to the child through
 * resolve(itemKey). Otherwise it keeps the whole snapshot and moves to path.parent().
 */
package app.sync.operation;

import androidx.recyclerview.widget.z_2;

import app.sync.model.Item;
import app.sync.model.MergeResult;

import database.DbPath;

public final class OverwriteOperation extends z_2 {
  public final MergeResult snapshot;

  public OverwriteOperation(OperationSource source, DbPath path, MergeResult snapshot) {
    super(1, source, path);
    this.snapshot = snapshot;
  }

  @Override
  public final z_2 p(Item itemKey) {
    OperationSource source = (OperationSource) this.b;
    DbPath path = (DbPath) this.c;

    if (path.isEmpty()) {
      return new OverwriteOperation(source, DbPath.ROOT, snapshot.resolve(itemKey));
    } else {
      return new OverwriteOperation(source, path.parent(), snapshot);
    }
  }

  @Override
  public final String toString() {
    return String.format("Overwrite { path=%s, source=%s, snapshot=%s }",
        c, b, snapshot);
  }
}
