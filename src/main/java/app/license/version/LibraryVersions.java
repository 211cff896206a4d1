/*
 * Formats a fixed set of libraries into a summary once, at construction. The describe method
 * appends the libraries currently held by the ResultCallback source when that set is not empty.
 */
package app.license.version;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
 public final String summary;
 public final ResultCallback source;

  public LibraryVersions(Set<LibraryVersion> libraries, ResultCallback source) {
    this.summary = formatLibraries(libraries);
    this.source = source;
  }

  /**
   * Joins entries as name/version, separated by single spaces, in the set's iteration order. {a/1,
   * b/2} gives "a/1 b/2", and an empty set gives an empty string.
   */
  public static String formatLibraries(Set<LibraryVersion> libraries) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext();) {
      LibraryVersion library = iterator.next();
      sb.append(library.libraryName);
      sb.append('/');
      sb.append(library.version);
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public String describe() {
   String summary = this.summary;
   ResultCallback source = this.source;

    Set<LibraryVersion> dynamic;
    // source.libraries must be a HashSet or the cast throws; the set is locked while the read-only
    // view is taken.
    synchronized ((HashSet<LibraryVersion>) source.libraries) {
      dynamic = DesugarCollections.unmodifiableSet((HashSet<LibraryVersion>) source.libraries);
    }

    if (dynamic.isEmpty()) {
      return summary;
    }

    String formatted = formatLibraries(source.getLibraries());

    return summary + " " + formatted;
  }
}
