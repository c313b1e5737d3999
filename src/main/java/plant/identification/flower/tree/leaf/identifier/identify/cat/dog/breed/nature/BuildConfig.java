package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature;

/** Build constants that the code reads; the Adjust values are empty (zero) placeholders. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature";
  public static final String VERSION_NAME = "3.15.2";
  public static final String ADJUST_SECRET_ID = "0";
  public static final String ADJUST_INFO_1 = "0";
  public static final String ADJUST_INFO_2 = "0";
  public static final String ADJUST_INFO_3 = "0";
  public static final String ADJUST_INFO_4 = "0";
}
