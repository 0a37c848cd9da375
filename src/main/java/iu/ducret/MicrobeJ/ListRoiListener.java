package iu.ducret.MicrobeJ;

/** Told when a ListOfRoi changes. */
public interface ListRoiListener {
  void listRoiChanged();
}
