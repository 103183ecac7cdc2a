/*
 * Content provider whose subclass passes a contract class; onCreate turns it into a Contract, a
 * DatabaseHelper and a table of URI patterns, each bound to a UriProcessor. Every ContentProvider
 * call looks up the processor for its uri and forwards to it, with the notify uri equal to the
 * request uri unless a caller uses the overloads taking both. Processors keep this provider from
 * setup and reach the database and resolver through its getters, and applyBatch runs a batch in
 * one database transaction.
 */
package org.solrirel.diego;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.persistence.access.Access;
import androidx.persistence.access.Incrementer;
import androidx.persistence.access.Marker;
import androidx.persistence.access.Subdirectory;
import androidx.persistence.access.UriProcessor;

import java.io.FileNotFoundException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solrirel.diego.sqlite.DatabaseHelper;

public abstract class ContractContentProvider extends ContentProvider {

    static private final String TAG = "Contract";
    /**
     * Maps each URI annotation to the processor class created for fields carrying it. Being a
     * HashMap, its iteration order, and so the order those processors register, is not fixed.
     */
    static private final Map<Class<? extends Annotation>, Class<? extends UriProcessor>> KNOWN_URI_CLASSES = new HashMap<Class<? extends Annotation>, Class<? extends UriProcessor>>();
    static {
        KNOWN_URI_CLASSES.put(Access.class, null);
        KNOWN_URI_CLASSES.put(Subdirectory.class, SubdirectoryProcessor.class);
        KNOWN_URI_CLASSES.put(Marker.class, MarkerProcessor.class);
        KNOWN_URI_CLASSES.put(Incrementer.class, IncrementerProcessor.class);
    }

    private ContentResolver resolver;
    private DatabaseHelper helper;
    private Contract contract;
    /**
     * The match code of a pattern is the index of its processor in processors, kept in step by
     * registerProcessor.
     */
    private UriMatcher uris;
    private List<UriProcessor> processors;
    /**
     * Next match code; reset to 0 in onCreate before any registration.
     */
    private int code;
    private final Class<?> contractClass;

    protected ContractContentProvider(Class<?> contractClass) {
        this.contractClass = contractClass;
    }

    @Override
    public boolean onCreate() {
        try {
            resolver = getContext().getContentResolver();
            contract = new Contract(contractClass);
            helper = new DatabaseHelper(getContext(), contract);

            uris = new UriMatcher(UriMatcher.NO_MATCH);
            processors = new ArrayList<UriProcessor>();
            code = 0;
            
            // Iterating the contract yields entities in reference order, so each entity's patterns
            // register after those of every entity it references.
            for (Entity entity : contract) {
                String path = entity.getName();

                // Each entity gets a directory pattern such as notes and an item pattern such as
                // notes/#, where # matches a numeric id.
                registerProcessor(path, new EntityDirProcessor(entity), null);
                registerProcessor(path + "/#", new EntityItemProcessor(entity), null);

                for (Reference reference : entity.getReferencesToChild()) {
                    // Child references register only when they name a link segment, e.g.
                    // notes/#/tags; parent references register always.
                    if (reference.getLinkToChild() != null) {
                        registerProcessor(path + "/#/" + reference.getLinkToChild(), new OneToManyProcessor(reference), reference.getField());
                    }
                }

                for (Reference reference : entity.getReferencesToParent()) {
                    registerProcessor(path + "/#/" + reference.getLinkToParent(), new ManyToOneProcessor(reference), reference.getField());
                }

                // @Access fields name their own processor class, the other annotations map to a fixed one
                Class<?> entityClass = entity.getEntryClass();
                for (Map.Entry<Class<? extends Annotation>, Class<? extends UriProcessor>> uriClass : KNOWN_URI_CLASSES.entrySet()) {
                    Class<? extends Annotation> annotation = uriClass.getKey();
                    for (Field field : Annotations.extractAnnotatedFields(entityClass, annotation)) {
                        // Fields are read statically, so each annotated field must be static; a
                        // Uri value supplies a full path, anything else a segment under the item
                        // pattern.
                        Object value = field.get(null);
                        String subPath;
                        if (value instanceof Uri) {
                            Uri uri = (Uri) value;
                            // Drops the leading slash from the path: a value with path
                            // /notes/recent registers as notes/recent.
                            subPath = uri.getPath().substring(1);
                        } else {
                            // For entity notes and value star this gives notes/#/star.
                            subPath = path + "/#/" + value.toString();
                        }
                        Class<? extends UriProcessor> processorClass = annotation.equals(Access.class) ?
                                field.getAnnotation(Access.class).processor() :
                                uriClass.getValue();
                        // The processor class needs an accessible no-argument constructor;
                        // otherwise the reflection exceptions below become RuntimeExceptions and
                        // onCreate fails.
                        UriProcessor processor = processorClass.newInstance();
                        registerProcessor(subPath, processor, field);
                    }
                }
            }

            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * setup runs before the pattern is added, and the code and the list append happen together, so
     * match code n always selects processors.get(n).
     */
    private void registerProcessor(String path, UriProcessor processor, Field field) {
        Log.i(TAG, "register path: " + path);
        processor.setup(this, field);
        uris.addURI(contract.getAuthority(), path, code++);
        processors.add(processor);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getProcessor(uri).insert(uri, uri, values);
    }

    /**
     * Lets a caller write through uri but have the processor notify notifyUri instead.
     */
    public Uri insert(Uri uri, Uri notifyUri, ContentValues values) {
        return getProcessor(uri).insert(uri, notifyUri, values);
    }

    /**
     * UriMatcher returns NO_MATCH, -1, for an unregistered uri, which turns into
     * IllegalArgumentException rather than an index error.
     */
    private UriProcessor getProcessor(Uri uri) {
        int index = uris.match(uri);
        if (index < 0) {
            throw new IllegalArgumentException("Could not find processor for uri: " + uri.toString());
        }
        return processors.get(index);
    }

    @Override
    public String getType(Uri uri) {
        return getProcessor(uri).getType(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The plain call reuses the request uri as the notify uri.
        return query(uri, uri, projection, selection, selectionArgs, sortOrder);
    }

    public Cursor query(Uri uri, Uri notifyUri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        return getProcessor(uri).query(uri, notifyUri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getProcessor(uri).delete(uri, uri, selection, selectionArgs);
    }

    public int delete(Uri uri, Uri notifyUri, String selection, String[] selectionArgs) {
        return getProcessor(uri).delete(uri, notifyUri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getProcessor(uri).update(uri, uri, values, selection, selectionArgs);
    }

    public int update(Uri uri, Uri notifyUri, ContentValues values, String selection, String[] selectionArgs) {
        return getProcessor(uri).update(uri, notifyUri, values, selection, selectionArgs);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return getProcessor(uri).bulkInsert(uri, uri, values);
    }

    public int bulkInsert(Uri uri, Uri notifyUri, ContentValues[] values) {
        return getProcessor(uri).bulkInsert(uri, notifyUri, values);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentProviderResult[] result = super.applyBatch(operations);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new UnsupportedOperationException("soon");
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    public ContentResolver getResolver() {
        return resolver;
    }

    public UriMatcher getUriMatcher() {
        return uris;
    }

}
