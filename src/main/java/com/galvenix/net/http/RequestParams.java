/*
 * Collects form fields and file streams for one HTTP request and turns them into an Apache
 * HttpClient entity. Plain values go into stringParams, streams go into fileParams as FilePart
 * records, and per-key value lists are read from arrayParams. All three are ConcurrentHashMaps
 * created in the constructor, so iteration follows the map's order, not insertion order. toEntity
 * builds a multipart body when any file is present and a UTF-8 form body otherwise, while
 * buildNameValuePairs feeds both the form body and toUrlEncodedString.
 */
package com.galvenix.net.http;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
   /**
    * Charset shared by the form entity and URL encoding.
    */
   private static String charset = "UTF-8";
   protected ConcurrentHashMap fileParams;
   protected ConcurrentHashMap arrayParams;
   protected ConcurrentHashMap stringParams;
   
   public RequestParams() {
      this.initMaps();
   }
   
   public void put(String key, String value) {
      // Null keys or values are dropped, since ConcurrentHashMap rejects nulls; a repeated key
      // replaces the earlier value.
      if(key != null && value != null) {
         this.stringParams.put(key, value);
      }

   }
   
   public void addFile(String key, InputStream stream, String fileName) {
      this.addFile(key, stream, fileName, (String)null);
   }

   public void addFile(String key, InputStream stream, String fileName, String contentType) {
      // A null stream is ignored; a null fileName or contentType is kept and handled when the
      // entity is built.
      if(key != null && stream != null) {
         this.fileParams.put(key, new RequestParams.FilePart(stream, fileName, contentType));
      }

   }
   
   /**
    * Produces a readable key=value list joined by &, not URL-encoded, with files shown as
    * key=FILE, for example name=a b&photo=FILE.
    */
   @Override
   public String toString() {
      StringBuilder result = new StringBuilder();
      Iterator stringIterator = this.stringParams.entrySet().iterator();

      while(stringIterator.hasNext()) {
         Entry entry = (Entry)stringIterator.next();
         if(result.length() > 0) {
            result.append("&");
         }

         result.append((String)entry.getKey());
         result.append("=");
         result.append((String)entry.getValue());
      }

      Iterator fileIterator = this.fileParams.entrySet().iterator();

      while(fileIterator.hasNext()) {
         Entry entry = (Entry)fileIterator.next();
         if(result.length() > 0) {
            result.append("&");
         }

         result.append((String)entry.getKey());
         result.append("=");
         result.append("FILE");
      }

      Iterator arrayIterator = this.arrayParams.entrySet().iterator();

      while(arrayIterator.hasNext()) {
         Entry entry = (Entry)arrayIterator.next();
         if(result.length() > 0) {
            result.append("&");
         }

         ArrayList values = (ArrayList)entry.getValue();

         int index;
         for(index = 0; index < values.size(); ++index) {
            // The & before an entry's first value comes from the result-length check above; this
            // one separates values within the same key.
            if(index != 0) {
               result.append("&");
            }

            result.append((String)entry.getKey());
            result.append("=");
            result.append((String)values.get(index));
         }
      }

      return result.toString();
   }
   
   // Multipart entity when files are attached, otherwise a URL-encoded form entity
   public HttpEntity toEntity() {
      HttpEntity entity;
      if(!this.fileParams.isEmpty()) {
         // Strings, then array values, then files are added in that order, so every text part
         // comes before the file parts.
         MultipartParamsEntity multipartEntity = new MultipartParamsEntity();
         entity = multipartEntity;
         Iterator stringIterator = this.stringParams.entrySet().iterator();

         while(stringIterator.hasNext()) {
            Entry entry = (Entry)stringIterator.next();
            multipartEntity.addPart((String)entry.getKey(), (String)entry.getValue());
         }

         Iterator arrayIterator = this.arrayParams.entrySet().iterator();

         while(arrayIterator.hasNext()) {
            Entry entry = (Entry)arrayIterator.next();
            Iterator valueIterator = ((ArrayList)entry.getValue()).iterator();

            while(valueIterator.hasNext()) {
               String value = (String)valueIterator.next();
               multipartEntity.addPart((String)entry.getKey(), value);
            }
         }

         // Index of the final file entry; only the part added there is flagged as last, so with
         // three files only index 2 gets isLast true.
         int lastIndex = this.fileParams.entrySet().size() - 1;
         int index = 0;
         Iterator fileIterator = this.fileParams.entrySet().iterator();

         while(fileIterator.hasNext()) {
            Entry entry = (Entry)fileIterator.next();
            RequestParams.FilePart filePart = (RequestParams.FilePart)entry.getValue();
            if(filePart.stream != null) {
               boolean isLast;
               if(index == lastIndex) {
                  isLast = true;
               } else {
                  isLast = false;
               }

               // Without a content type, the shorter addFilePart overload is used.
               if(filePart.contentType != null) {
                  multipartEntity.addFilePart((String)entry.getKey(), filePart.getFileName(), filePart.stream, filePart.contentType, isLast);
               } else {
                  multipartEntity.addFilePart((String)entry.getKey(), filePart.getFileName(), filePart.stream, isLast);
               }
            }

            // The index advances even when a part is skipped, which keeps it in step with
            // lastIndex.
            ++index;
         }

         return entity;
      }

      try {
         // With no files, the strings and array values are sent as a UTF-8
         // application/x-www-form-urlencoded body.
         entity = new UrlEncodedFormEntity(this.buildNameValuePairs(), charset);
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
         // Callers get null if the charset is not supported.
         entity = null;
      }

      return entity;
   }

   private void initMaps() {
      this.stringParams = new ConcurrentHashMap();
      this.fileParams = new ConcurrentHashMap();
      this.arrayParams = new ConcurrentHashMap();
   }
   
   protected List buildNameValuePairs() {
      LinkedList pairs = new LinkedList();
      Iterator stringIterator = this.stringParams.entrySet().iterator();

      while(stringIterator.hasNext()) {
         Entry entry = (Entry)stringIterator.next();
         pairs.add(new BasicNameValuePair((String)entry.getKey(), (String)entry.getValue()));
      }

      Iterator arrayIterator = this.arrayParams.entrySet().iterator();

      while(arrayIterator.hasNext()) {
         Entry entry = (Entry)arrayIterator.next();
         Iterator valueIterator = ((ArrayList)entry.getValue()).iterator();

         // Each value of an array key becomes its own pair with the same name, so ids=[1,2] gives
         // ids=1 and ids=2.
         while(valueIterator.hasNext()) {
            String value = (String)valueIterator.next();
            pairs.add(new BasicNameValuePair((String)entry.getKey(), value));
         }
      }

      return pairs;
   }
   
   protected String toUrlEncodedString() {
      List pairs = this.buildNameValuePairs();
      // Form-encodes the same pairs, so {q: "a b"} yields q=a+b.
      return URLEncodedUtils.format(pairs, charset);
   }
   
   private static class FilePart {
      public String contentType;
      public String fileName;
      public InputStream stream;

      public FilePart(InputStream stream, String fileName, String contentType) {
         this.stream = stream;
         this.fileName = fileName;
         this.contentType = contentType;
      }
      
      /**
       * Falls back to "nofilename" when no name was given.
       */
      public String getFileName() {
         String name;
         if(this.fileName != null) {
            name = this.fileName;
         } else {
            name = "nofilename";
         }

         return name;
      }
   }
}
