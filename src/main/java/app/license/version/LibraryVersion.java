/*
 * Immutable pair of a library name and a version string; equality, hash and text form all use both
 * fields.
 */
package app.license.version;

public final class LibraryVersion {
  public final String libraryName;
 public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only version is checked for null. The equals and hashCode methods call methods on
    // libraryName, so it must be non-null as well.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.libraryName))
           && (this.version.equals(that.version));
    }
    return false;
  }

  @Override
  public int hashCode() {
    return ((1000003 ^ libraryName.hashCode()) * 1000003) ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
