package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import java.util.List;

import static draberen.dtos.masterdata.SizeListDataDTOs.LIST;
import static draberen.dtos.masterdata.SizeListDataDTOs.NAME;

/**
 * The list data shared by the operation and reject lists: the same shape as a size list's data.
 */
public interface IssueListDTOs {

    @Value
    @Builder
    @Jacksonized
    class ListData {
        /**
         * Keys come from SizeListDataDTOs, so a rename there renames them here too. Both list
         * families keep the same stored names.
         */
        @JsonProperty(NAME)
        String name;

        @JsonProperty(LIST)
        List<SizeListDataDTOs.ListDetailsDTO> listDetails;
    }
}
