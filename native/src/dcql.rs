//! DCQL matching (OpenID4VP): which credentials answer which credential queries, which credential
//! sets can be met, and why the rest did not match.

use crate::objects::{Credential, Foreign, matchers, write_credential};
use crate::wire::{ClaimsQuery, CredentialQuery, DcqlQuery, PointerPart, Value, Writer};
use std::sync::Arc;

/// Why a claims query failed (DcqlClaimQueryMismatch).
pub enum ClaimMismatch {
    Path(ClaimsQuery),
    Values(ClaimsQuery, Value),
}

/// Which check of a credential query failed (DcqlCredentialQueryMismatch).
pub enum QueryMismatch {
    Format,
    Meta(Vec<u8>),
    TrustedAuthority,
    Claims(Vec<ClaimMismatch>),
}

/// Why part of the query found no answer (DcqlQueryMismatch).
pub enum Mismatch {
    NotFound(String),
    Unsatisfied(String, Credential, QueryMismatch),
}

/// A credential that answers a query, with the claims it is asked to disclose.
struct Disclosure {
    credential: Credential,
    claims: Vec<ClaimsQuery>,
}

/// The values that a claims path selects in a credential body.
pub fn select<'a>(body: &'a Value, path: &[PointerPart]) -> Vec<&'a Value> {
    let mut selected = vec![body];
    for part in path {
        selected = selected
            .into_iter()
            .flat_map(|value| -> Vec<&Value> {
                match (part, value) {
                    (PointerPart::Key(key), Value::Object(entries)) => {
                        entries.iter().filter(|(k, _)| k == key).map(|(_, v)| v).collect()
                    }
                    (PointerPart::Index(i), Value::Array(items)) => items.get(*i as usize).into_iter().collect(),
                    (PointerPart::Null, Value::Array(items)) => items.iter().collect(),
                    _ => Vec::new(),
                }
            })
            .collect();
    }
    selected
}

fn check_claim(body: &Value, claim: &ClaimsQuery) -> Result<(), ClaimMismatch> {
    let selected = select(body, &claim.path);
    if selected.is_empty() {
        return Err(ClaimMismatch::Path(claim.clone()));
    }
    match &claim.values {
        Some(values) if !selected.iter().any(|v| values.contains(v)) => {
            let actual = match selected.as_slice() {
                [one] => (*one).clone(),
                many => Value::Array(many.iter().map(|v| (*v).clone()).collect()),
            };
            Err(ClaimMismatch::Values(claim.clone(), actual))
        }
        _ => Ok(()),
    }
}

/// The claims to disclose when the credential satisfies the query, else why it does not.
fn match_query(query: &CredentialQuery, credential: &Foreign, matchers: &[Arc<Foreign>]) -> Result<Result<Vec<ClaimsQuery>, QueryMismatch>, String> {
    if !credential.format_specifiers()?.contains(&query.format) {
        return Ok(Err(QueryMismatch::Format));
    }
    if query.meta.first() == Some(&1) {
        if let Some(mismatch) = credential.matches_meta(&query.meta)? {
            return Ok(Err(QueryMismatch::Meta(mismatch)));
        }
    }
    let needs_body = query.trusted_authorities.is_some() || query.claims.is_some();
    let body = if needs_body { credential.get_body()? } else { Value::Null };
    if let Some(authorities) = &query.trusted_authorities {
        let mut trusted = false;
        'search: for authority in authorities {
            for matcher in matchers {
                if matcher.query_type()? == authority.kind && matcher.matches(&body, authority)? {
                    trusted = true;
                    break 'search;
                }
            }
        }
        if !trusted {
            return Ok(Err(QueryMismatch::TrustedAuthority));
        }
    }
    let Some(claims) = &query.claims else {
        return Ok(Ok(Vec::new()));
    };
    let results: Vec<_> = claims.iter().map(|c| check_claim(&body, c)).collect();
    let matched = |id: &String| {
        claims.iter().zip(&results).any(|(c, r)| c.id.as_ref() == Some(id) && r.is_ok())
    };
    let chosen = match &query.claim_sets {
        None => results.iter().all(Result::is_ok).then(|| claims.clone()),
        Some(sets) => sets.iter().find(|set| set.iter().all(matched)).map(|set| {
            claims.iter().filter(|c| c.id.as_ref().is_some_and(|id| set.contains(id))).cloned().collect()
        }),
    };
    Ok(chosen.ok_or_else(|| QueryMismatch::Claims(results.into_iter().filter_map(Result::err).collect())))
}

/// One answer per satisfiable credential set: its purpose, and its options, each a list of
/// (query id, disclosures). Empty when the query cannot be answered.
type Answer = Vec<(Option<String>, Vec<Vec<(String, Vec<Disclosure>)>>)>;

fn run(query: &DcqlQuery, credentials: &[Credential]) -> Result<(Answer, Vec<Mismatch>), String> {
    let matchers = matchers();
    let mut mismatches = Vec::new();
    let mut found: Vec<(&str, Vec<Disclosure>)> = Vec::new();
    for q in &query.credentials {
        let mut disclosures = Vec::new();
        for credential in credentials {
            match match_query(q, &credential.object, &matchers)? {
                Ok(claims) if q.multiple || disclosures.is_empty() => {
                    disclosures.push(Disclosure { credential: credential.clone(), claims })
                }
                Ok(_) => {}
                Err(reason) => mismatches.push(Mismatch::Unsatisfied(q.id.clone(), credential.clone(), reason)),
            }
        }
        found.push((&q.id, disclosures));
    }
    let take = |id: &str| found.iter().position(|(q, d)| *q == id && !d.is_empty());
    let mut answer: Answer = Vec::new();
    let Some(sets) = &query.credential_sets else {
        if found.iter().all(|(_, d)| !d.is_empty()) {
            let option = found.into_iter().map(|(id, d)| (id.to_string(), d)).collect();
            answer.push((None, vec![option]));
        }
        return Ok((answer, mismatches));
    };
    let mut unanswerable = false;
    for set in sets {
        for id in set.options.iter().flatten() {
            if !found.iter().any(|(q, _)| q == id) && !mismatches.iter().any(|m| matches!(m, Mismatch::NotFound(n) if n == id)) {
                mismatches.push(Mismatch::NotFound(id.clone()));
            }
        }
        let options: Vec<&Vec<String>> = set.options.iter().filter(|o| o.iter().all(|id| take(id).is_some())).collect();
        if options.is_empty() {
            unanswerable |= set.required;
            continue;
        }
        let purpose = set.purpose.as_ref().map(|p| match p {
            Value::String(s) => s.clone(),
            other => other.to_json(),
        });
        let options = options
            .into_iter()
            .map(|o| o.iter().map(|id| (id.clone(), found[take(id).unwrap()].1.iter().map(|d| Disclosure { credential: d.credential.clone(), claims: d.claims.clone() }).collect())).collect())
            .collect();
        answer.push((purpose, options));
    }
    if unanswerable {
        answer.clear();
    }
    Ok((answer, mismatches))
}

fn write_answer(w: &mut Writer, answer: &Answer) -> Result<(), String> {
    w.i32(answer.len() as i32);
    for (purpose, options) in answer {
        w.option(purpose.as_ref(), |w, p| w.string(p));
        w.i32(options.len() as i32);
        for option in options {
            w.i32(option.len() as i32);
            for (id, disclosures) in option {
                w.string(id);
                w.i32(disclosures.len() as i32);
                for d in disclosures {
                    write_credential(w, &d.credential)?;
                    w.seq(&d.claims, Writer::claims_query);
                }
            }
        }
    }
    Ok(())
}

fn write_mismatch(w: &mut Writer, mismatch: &Mismatch) -> Result<(), String> {
    match mismatch {
        Mismatch::NotFound(id) => {
            w.i32(1);
            w.string(id);
        }
        Mismatch::Unsatisfied(id, credential, reason) => {
            w.i32(2);
            w.string(id);
            write_credential(w, credential)?;
            match reason {
                QueryMismatch::Format => w.i32(1),
                QueryMismatch::Meta(raw) => {
                    w.i32(2);
                    w.0.extend_from_slice(raw);
                }
                QueryMismatch::TrustedAuthority => w.i32(3),
                QueryMismatch::Claims(claims) => {
                    w.i32(4);
                    w.seq(claims, |w, c| {
                        let (tag, claim) = match c {
                            ClaimMismatch::Path(claim) => (1, claim),
                            ClaimMismatch::Values(claim, _) => (2, claim),
                        };
                        w.i32(tag);
                        w.option(claim.id.as_ref(), |w, id| w.string(id));
                        w.path(&claim.path);
                        if let ClaimMismatch::Values(claim, actual) = c {
                            w.value(actual);
                            w.seq(claim.values.as_deref().unwrap_or_default(), Writer::value);
                        }
                    });
                }
            }
        }
    }
    Ok(())
}

/// The options (List<CredentialSetOption>) and, with info, the mismatches (DcqlMatchResponse).
pub fn select_credentials(query: &DcqlQuery, credentials: &[Credential], with_info: bool) -> Result<Vec<u8>, String> {
    let (answer, mismatches) = run(query, credentials)?;
    let mut w = Writer::default();
    write_answer(&mut w, &answer)?;
    if with_info {
        w.i32(mismatches.len() as i32);
        for m in &mismatches {
            write_mismatch(&mut w, m)?;
        }
    }
    Ok(w.0)
}

/// The part of `value` that `path` reaches, keeping the path's nesting and array positions (null
/// where the path reaches nothing).
fn project(value: &Value, path: &[PointerPart]) -> Option<Value> {
    let Some((part, rest)) = path.split_first() else {
        return Some(value.clone());
    };
    match (part, value) {
        (PointerPart::Key(key), Value::Object(entries)) => {
            let (k, v) = entries.iter().find(|(k, _)| k == key)?;
            Some(Value::Object(vec![(k.clone(), project(v, rest)?)]))
        }
        (PointerPart::Index(i), Value::Array(items)) => {
            Some(Value::Array(std::iter::repeat_n(Value::Null, *i as usize).chain([project(items.get(*i as usize)?, rest)?]).collect()))
        }
        (PointerPart::Null, Value::Array(items)) => Some(Value::Array(items.iter().map(|v| project(v, rest).unwrap_or(Value::Null)).collect())),
        _ => None,
    }
}

/// Joins two projections of the same body: objects key by key, arrays element by element (a null
/// stands for a place that a projection does not reach).
fn merge(a: Value, b: Value) -> Value {
    match (a, b) {
        (Value::Object(mut entries), Value::Object(more)) => {
            for (k, v) in more {
                match entries.iter().position(|(key, _)| *key == k) {
                    Some(i) => entries[i].1 = merge(entries[i].1.clone(), v),
                    None => entries.push((k, v)),
                }
            }
            Value::Object(entries)
        }
        (Value::Array(items), Value::Array(more)) => {
            let (mut items, mut more) = (items.into_iter(), more.into_iter());
            Value::Array(std::iter::from_fn(|| match (items.next(), more.next()) {
                (Some(a), Some(b)) => Some(merge(a, b)),
                (a, b) => a.or(b),
            }).collect())
        }
        (a, Value::Null) => a,
        (_, b) => b,
    }
}

/// The claims that the query asks for, from the credential's body (all of it without claims).
pub fn requested_attributes(query: &CredentialQuery, credential: &Foreign) -> Result<Value, String> {
    let body = credential.get_body()?;
    let Some(claims) = &query.claims else {
        return Ok(body);
    };
    let parts = claims.iter().filter_map(|c| project(&body, &c.path));
    Ok(parts.fold(Value::Object(Vec::new()), merge))
}
