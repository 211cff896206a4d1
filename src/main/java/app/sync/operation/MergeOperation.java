/*
 * An operation that carries a Database of children at a path; p derives the operation for one
 * child key. With an empty path, p looks up that child and returns null if it has no records. It
 * returns an OverwriteOperation when the child's first record is a MergeResult, and otherwise a
 * MergeOperation on the child. With a non-empty path it continues with path.parent() only when the
 * path's itemKey matches, and returns null otherwise.
 */
package app.sync.operation;

import androidx.recyclerview.widget.z_2;

import app.sync.model.Item;
import app.sync.model.MergeResult;
import app.sync.util.RecordList;

import database.Database;
import database.DbPath;

public final class MergeOperation extends z_2 {
  public final Database children;

  public MergeOperation(OperationSource source, DbPath path, Database children) {
    super(2, source, path);
    this.children = children;
  }

  @Override
  public final z_2 p(Item itemKey) {
    OperationSource source = (OperationSource) this.b;
    DbPath path = (DbPath) c;

    if (path.isEmpty()) {
      Database child = children.lookup(new DbPath(itemKey));

      RecordList records = child.records;
      if (records.isEmpty()) {
        return null;
      }

      MergeResult maybeSnapshot = (MergeResult) records.first;
      if (maybeSnapshot != null) {
        return new OverwriteOperation(source, DbPath.ROOT, maybeSnapshot);
      }

      return new MergeOperation(source, DbPath.ROOT, child);
    }

    if (path.itemKey().equals(itemKey)) {
      return new MergeOperation(source, path.parent(), children);
    } else {
      return null;
    }
  }

  @Override
  public final String toString() {
    return "Merge { path=" + c
        + ", source=" + b
        + ", children=" + children + " }";
  }
}
