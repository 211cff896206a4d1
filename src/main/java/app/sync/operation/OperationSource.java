/*
 * Describes where a sync operation came from as a code, optional query parameters and a tagged
 * flag. The shared USER (1) and SERVER (2) instances have no query parameters and are untagged.
 */
package app.sync.operation;

import app.sync.query.QueryParams;
import app.sync.util.Preconditions;

public final class OperationSource {
  public static final OperationSource USER = new OperationSource(1, null, false);

  public static final OperationSource SERVER = new OperationSource(2, null, false);
 public final int source;
 public final QueryParams queryParams;

 public final boolean tagged;

  public OperationSource(int source, QueryParams queryParams, boolean tagged) {
    this.source = source;
    this.queryParams = queryParams;
    this.tagged = tagged;
    // Only server operations may be tagged.
    Preconditions.check(!tagged || source == 2);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("OperationSource{");
    sb.append("source=");
    // Codes other than 1 and 2 print as "null".
    switch (source) {
      case 2: sb.append("Server"); break;
      case 1: sb.append("User"); break;
      default: sb.append("null");
    }
    sb.append(", queryParams=").append(queryParams);
    sb.append(", tagged=").append(tagged);
    sb.append('}');
    return sb.toString();
  }
}
