package evmeren;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.DatumWriter;

public class Evmeren {

    public static void main(String[] args) throws IOException {

        if(args.length < 3) {
            System.out.println("Not enough arguments. Please provide (3): schema file_in file_out");
            System.exit(1);
        }
        String file_schema = args[0];
        String file_in = args[1];
        String file_out = args[2];

        System.out.println(file_schema);
        System.out.println(file_in);
        System.out.println(file_out);

        Schema schema = new Schema.Parser().parse(new File(file_schema));

        Scanner s = new Scanner(new File(file_in), "UTF-8");
        s.useDelimiter(Pattern.compile("\n"));

        File file = new File(file_out);
        DatumWriter<GenericRecord> datumWriter = new GenericDatumWriter<GenericRecord>(schema);
        DataFileWriter<GenericRecord> dataFileWriter = new DataFileWriter<GenericRecord>(datumWriter);
        dataFileWriter.create(schema, file);

        while (s.hasNext()) {

            int i = 0;
            GenericRecord cur_item = new GenericData.Record(schema);

            // Each line holds the field values separated by the \u0001 character
            String line = s.next();
            String[] tokens = line.split("\u0001");

            // Fields without a value on the line get the string "null"
            for (Schema.Field item: schema.getFields()) {
                if (i<tokens.length) {
                    cur_item.put(item.name(), tokens[i]);
                }
                else {
                    cur_item.put(item.name(), "null");
                }
                i++;
            }
            dataFileWriter.append(cur_item);
        }
        dataFileWriter.close();
        s.close();

    }
}
