package app.match;

import tag.Tag;

/**
 * Abstract and holds only a static constant, so it is never instantiated directly.
 */
public abstract class Placeholders 
{
    public static final Tag nullTag = new Tag(7, "NULL");    //表示 NULL 的 Tag
}
