/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.selvevex.floridabar.models;

public class CommentList {
}
