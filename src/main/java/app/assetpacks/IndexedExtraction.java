/*
 * Adds a set index and a byte size to the version and pack name kept by the base extraction.
 */
package app.assetpacks;

public final class IndexedExtraction extends ExtractionBase {

  public final int index;

  public final long size;

  public IndexedExtraction(long size, String packName, int version, int setId) {
    super(version, packName);
    this.index = setId;
    this.size = size;
  }
}
