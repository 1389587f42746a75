/*
 * Jackson-mapped, immutable data shapes for WIP definitions. A WIPDefination record wraps a
 * WIPDefinationList, whose WIPDefinationData items hold in, out, clear and pending-in lists of
 * WIPDefinationEntry, along with WIPField and PropertyEntry lists. Each class is a Lombok @Value
 * with a builder that Jackson calls when reading, and serialization omits null fields. The
 * interface's string constants supply the JSON key names shared by the nested classes.
 */
package draberen.dtos.masterdata;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.Builder;
import lombok.Value;

import java.util.List;

public interface WIPDefinationDTOs {

     /**
      * Interface fields are implicitly public static final, so these keys are compile-time
      * constants and can be used as annotation values in the nested classes.
      */
     final String WIP_TYPE = "wip_type";
     final String WIP_NAME = "wip_name";
     final String WIP_KEY = "wip_key";

     final String SUBJECT_PATTERN = "subject_pattern";
     final String DATE_TIME = "date_time";
     final String SUBJECT_PATTERN_INDEX = "subject_pattern_index";

     final String COMMON_SUBJECT = "common_subject";
     final String EVENTS = "events";
     final String IN="in";
     final String OUT="out";
     final String CLEAR ="clear";
     final String TIME_LOOKUP = "time_lookup";
     final String INVALID = "invalid";
     final String E="e";
     final String V = "v";
     final String WIP_FIELD = "wip_field";
     final String PENDING_IN = "pending_in";

     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPDefination.WIPDefinationBuilder.class)
     public static class WIPDefination {

          /**
           * WRITE_ONLY access limits this property to deserialization, so "_id" is read from input
           * but never written on output.
           */
          @JsonProperty(value = "_id", access = JsonProperty.Access.WRITE_ONLY)
          @JsonDeserialize(using = DTODeserializerHelper.ObjectIdStringDeserializer.class )
          private String id;

          @JsonProperty("meta_tags")
          private List<String> metaTags;

          @JsonProperty("meta_type")
          private String metaType;

          @JsonProperty("meta_name")
          private String metaName;
          
          /**
           * The JSON key is subject_key even though the Java field is factoryId, so renaming the
           * field leaves the wire name unchanged.
           */
          @JsonProperty("subject_key")
          private String factoryId;

          @JsonProperty("meta_data")
          private WIPDefinationList data;

          /**
           * Lombok's builder methods carry the bare field names, so the empty prefix is needed;
           * Jackson's default expects with-prefixed methods and would fail to find them.
           */
          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPDefinationBuilder {
          }
     }

     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPField.WIPFieldBuilder.class)
     public static class WIPField {
          @JsonProperty(E)
          private String e;
          @JsonProperty(V)
          private String v;
          
          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPFieldBuilder{             
          }
     }
     
     
     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPDefinationList.WIPDefinationListBuilder.class)
     public static class WIPDefinationList {

          /**
           * Input accepts either "_list" or "list", but output always uses "_list".
           */
          @JsonAlias("list")
          @JsonProperty("_list")
          private List<WIPDefinationData> list;     


          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPDefinationListBuilder {
          }
     }

     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPDefinationAll.WIPDefinationAllBuilder.class)
     public static class WIPDefinationAll {

          /**
           * Unlike WIPDefinationList, only the key "list" is recognised here, both for reading and
           * writing.
           */
          @JsonProperty("list")
          private List<WIPDefinationData> list;     


          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPDefinationAllBuilder {
          }
     }
     
     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPDefinationData.WIPDefinationDataBuilder.class)
     public static class WIPDefinationData {

          @JsonProperty(WIP_TYPE)
          private String wipType;
          @JsonProperty(WIP_NAME)
          private String wipName;
          @JsonProperty(WIP_KEY)
          private String wipKey;
          @JsonProperty(SUBJECT_PATTERN)
          private String subjectPattern;
          @JsonProperty(value = OUT)
          private List<WIPDefinationEntry> out;
          @JsonProperty(value=CLEAR)
          private List<WIPDefinationEntry> clear;
          @JsonProperty(value=WIP_FIELD)
          private List<WIPField> wipFields;
          @JsonProperty(TIME_LOOKUP)
          private String timeLookup;
          /**
           * Declared as Number, so Jackson picks the concrete type from the JSON literal: 3
           * becomes an Integer and 3.5 a Double, and callers must not assume one subclass.
           */
          @JsonProperty(INVALID)
          private Number invalid;
          /**
           * Read from either "datetime" or "date_time" through the helper's Mongo long
           * deserializer, but left out of serialized output because of WRITE_ONLY.
           */
          @JsonProperty(value = "datetime", access = JsonProperty.Access.WRITE_ONLY)
          @JsonAlias("date_time")
          @JsonDeserialize(using =  DTODeserializerHelper.MongoLongDeserializer.class)
          private Number datetime;
          @JsonProperty(IN)
          private List<WIPDefinationEntry> in;
          
          @JsonProperty(PENDING_IN)
          private List<WIPDefinationEntry> pendingIn;
          
          /**
           * With no annotation, Jackson uses the default key "prop", which matches the Lombok
           * builder method name.
           */
          private List<PropertyEntry> prop;
          
          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPDefinationDataBuilder {
          }
     }
     
     
     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = WIPDefinationEntry.WIPDefinationEntryBuilder.class)
     public static class WIPDefinationEntry {

          @JsonProperty(SUBJECT_PATTERN)
          private String subjectPattern;
          
          /**
           * Typed as Number like invalid, so an integral index arrives as an Integer or a Long
           * depending on its size.
           */
          @JsonProperty(SUBJECT_PATTERN_INDEX)
          private Number subjectPatternIndex;

          @JsonProperty(COMMON_SUBJECT)
          private String commonSubject;
          
          @JsonProperty(EVENTS)
          private List<String> events;   


          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class WIPDefinationEntryBuilder {
          }
    
          
     }
     
     @Value
     @Builder
     @JsonInclude(JsonInclude.Include.NON_NULL)
     @JsonDeserialize(builder = PropertyEntry.PropertyEntryBuilder.class)
     public static class PropertyEntry {

          /**
           * event and tags map to their own field names, while subjectPattern uses the shared
           * subject_pattern key.
           */
          private String event;
          @JsonProperty(SUBJECT_PATTERN)
          private String subjectPattern;
          
          private List<String> tags;


          @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
          public static class PropertyEntryBuilder {
          }
     }
}
