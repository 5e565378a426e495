package ae.jalderio.idcard.toolkit.datamodel;

/**
 * This enum holds the various types of data files used in the Update service.
 *
 * There are 3 types of data files: unprotected, protected and demographics.
 *
 * <h1>Data File Types</h1>
 * <h2>Unprotected data</h2>
 *
 * * {@link #HOMEADDRESS}
 * * {@link #WORKADDRESS}
 * * {@link #MOD_DATA}
 * * {@link #HEALTH_INSURANCE}
 *
 * <h2>Protected data</h2>
 * {@link #HEALTH_INSURANCE_PROTECTED}
 *
 * <h2>Demographics</h2>
 *
 * * {@link #WIFE1}
 * * {@link #WIFE2}
 * * {@link #WIFE3}
 * * {@link #WIFE4}
 * * {@link #HEAD_OF_FAMILY}
 * * {@link #CHILD1}
 * * {@link #CHILD2}
 * * {@link #CHILD3}
 * * {@link #CHILD4}
 * * {@link #CHILD5}
 * * {@link #CHILD6}
 * * {@link #CHILD7}
 * * {@link #CHILD8}
 * * {@link #CHILD9}
 * * {@link #CHILD10}
 * * {@link #CHILD11}
 * * {@link #CHILD12}
 * * {@link #CHILD13}
 * * {@link #CHILD14}
 * * {@link #CHILD15}
 * * {@link #CHILD16}
 * * {@link #CHILD17}
 * * {@link #CHILD18}
 * * {@link #CHILD19}
 * * {@link #CHILD20}
 *
 */
public enum UpdateDataFileType {

    /**
     * Unprotected Health Insurance Data File
     */
    HEALTH_INSURANCE,
    /**
     * Protected Health Insurance Data File
     */
    HEALTH_INSURANCE_PROTECTED,
    /**
     * Unprotected MOD Data File
     */
    MOD_DATA,
    /**
     * Unprotected Home Address Data File
     */
    HOMEADDRESS,
    /**
     * Unprotected Work Address Data file
     */
    WORKADDRESS,
    /**
     * Unprotected Head of the Family Demographics Data File
     */
    HEAD_OF_FAMILY,
    /**
     * Protected Wife1 Demographics Data File
     */
    WIFE1,
    /**
     * Protected Wife2 Demographics Data File
     */
    WIFE2,
    /**
     * Protected Wife3 Demographics Data File
     */
    WIFE3,
    /**
     * Protected Wife4 Demographics Data File
     */
    WIFE4,
    /**
     * Protected Child1 Demographics Data File
     */
    CHILD1,
    /**
     * Protected Child2 Demographics Data File
     */
    CHILD2,
    /**
     * Protected Child3 Demographics Data File
     */
    CHILD3,
    /**
     * Protected Child4 Demographics Data File
     */
    CHILD4,
    /**
     * Protected Child5 Demographics Data File
     */
    CHILD5,
    /**
     * Protected Child6 Demographics Data File
     */
    CHILD6,
    /**
     * Protected Child7 Demographics Data File
     */
    CHILD7,
    /**
     * Protected Child8 Demographics Data File
     */
    CHILD8,
    /**
     * Protected Child9 Demographics Data File
     */
    CHILD9,
    /**
     * Protected Child10 Demographics Data File
     */
    CHILD10,
    /**
     * Protected Child11 Demographics Data File
     */
    CHILD11,
    /**
     * Protected Child12 Demographics Data File
     */
    CHILD12,
    /**
     * Protected Child13 Demographics Data File
     */
    CHILD13,
    /**
     * Protected Child14 Demographics Data File
     */
    CHILD14,
    /**
     * Protected Child15 Demographics Data File
     */
    CHILD15,
    /**
     * Protected Child16 Demographics Data File
     */
    CHILD16,
    /**
     * Protected Child17 Demographics Data File
     */
    CHILD17,
    /**
     * Protected Child18 Demographics Data File
     */
    CHILD18,
    /**
     * Protected Child19 Demographics Data File
     */
    CHILD19,
    /**
     * Protected Child20 Demographics Data File
     */
    CHILD20
}
