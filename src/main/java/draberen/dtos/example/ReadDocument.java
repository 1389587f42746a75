package draberen.dtos.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

/**
 * Reads a JSON document into a DTO class and prints the DTO, then the JSON written back from it.
 * Arguments: the DTO's binary class name and the JSON file.
 */
public class ReadDocument {
    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Class.forName needs a binary name, so a nested DTO is given as Outer$Inner. An unknown
        // name throws ClassNotFoundException.
        Object dto = mapper.readValue(new File(args[1]), Class.forName(args[0]));
        System.out.println(dto);
        System.out.println(mapper.writeValueAsString(dto));
    }
}
