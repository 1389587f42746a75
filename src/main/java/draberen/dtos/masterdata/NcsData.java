/*
 * Declares an empty marker type with no methods or constants.
 */
package draberen.dtos.masterdata;

public interface NcsData {
}
